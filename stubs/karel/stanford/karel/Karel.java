/*
 * Stand-in for the Karel library, which no package registry serves. It holds only what an
 * exported program and "java -jar NAME.jar code=NAME.NAME" need: no robot world is drawn.
 * The build compiles it into lib/karel.jar beside the program.
 */
package stanford.karel;

public class Karel
{
	/**
	 * The exported program overrides this with the editor's text.
	 */
	public void run()
	{
	}

	/**
	 * Inherited by the exported program, whose jar names it as Main-Class. Creates the class named
	 * by the code=PACKAGE.CLASS argument and runs it.
	 */
	public static void main(String[] args) throws Exception
	{
		for (String arg : args)
		{
			if (arg.startsWith("code="))
			{
				Class<?> program = Class.forName(arg.substring("code=".length()));
				((Karel) program.getDeclaredConstructor().newInstance()).run();
			}
		}
	}
}

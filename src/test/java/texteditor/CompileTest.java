package texteditor;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Compile through the handler that the menu and the toolbar call, with the running JDK as the Java
 * folder and the build's lib/karel.jar beside the program's classes.
 */
class CompileTest
{
	@TempDir
	File dir;

	@BeforeAll
	static void start() throws Exception
	{
		Gui.start();
	}

	private String compile(String name, String text) throws Exception
	{
		Global.javaDir = System.getProperty("java.home") + File.separator + "bin";
		Gui.newProgram(text);
		Gui.choose(() -> MenuBar.menuSave(Global.window), new File(dir, name));
		Gui.onEdt(() -> MenuBar.menuCompile(Global.window));
		Global.runThread.join(60000);
		return Global.report.getText();
	}

	@Test
	void compileBuildsTheJarAndRunsIt() throws Exception
	{
		// It prints more than a pipe holds, to standard output and to standard error.
		String report = compile("demo", "public void run()\n{\n\tfor (int i = 0; i < 20000; i++)\n\t{\n"
				+ "\t\tSystem.out.println(i);\n\t\tSystem.err.println(i);\n\t}\n\tSystem.exit(3);\n}");
		for (String built : new String[] {"demo/demo.class", "demo.jar", "Manifest.txt", "lib/karel.jar"})
			assertTrue(new File(dir, "demo/" + built).isFile(), built);
		assertTrue(report.endsWith("\n19999\n\nCompilation Failed : 3"), report);
	}

	@Test
	void aSyntaxErrorShowsJavacsFirstError() throws Exception
	{
		String report = compile("broken", "public void run()\n{\n\tmove()\n}");
		assertTrue(report.contains("broken.java:7: error: ';' expected"), report);
		assertTrue(report.endsWith("Compilation Failed : 1"), report);
	}
}

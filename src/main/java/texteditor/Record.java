package texteditor;

// Splits a byte array into records, each made of a name, a size and
// that many bytes of data.
public class Record {
    
   // Control information in Header of Structure.
    public String name;
    public int size;
    // The record's data bytes.
    public byte[] data;

    // The whole input as bytes.
    public byte[] in;

    // Current read position in the input.
    private int index;

    public Record(byte[] in) {
        this.in = in;
        index = 0;
    }

    
    // Reads the next record; returns false when there is nothing left or it cannot be read.
    public boolean read() {
        // Is there anything left to read?
        if(in.length <= index) return false;

        try {
            // Get the Name.
            name = readString();

            // If there is nothing in the name then we've reached EOF.
            if(name.equals("")) return false;

            // Read in the Size of the Data.
            String sizeText = readString();
            if(Utility.isNumeric(sizeText)) {
                size = Integer.parseInt(sizeText);
            } else {
                // Non-numeric size: logged below, and the reading stops.
                throw new NumberFormatException("record size " + sizeText + " is not a number");
            }

            // The size must fit within the bytes that remain in the input.
            if(size < 0 || size > in.length - index) {
                data = new byte[0];
                index = in.length;
                throw new IndexOutOfBoundsException("record size " + size + " exceeds remaining data");
            }

            // Create array by the acquired size to store the data.
            data = new byte[size];
            // Load Data into Array
            for(int i=0; i<size; i++) {
                data[i] = in[index++];
            }
        } catch(Exception e) {
            Global.error("Error Reading File - Record 49 " + e.getMessage());
            // A record that could not be read whole is not handed on.
            return false;
        }
        return true;
    }

    // Read text up to the next space.
    // Sort of a manual string tokenizer.
    private String readString() {
        // Records are laid out as "name size data", where name and size each end with a space. For
        // example, the bytes "ab 2 hi" give name "ab", size 2 and data "hi", and the next record
        // starts right after. Each byte is cast to one char. If no space follows, indexing past
        // the end throws, and read catches it.
        String temp = "";
        // While not a space.
        while(in[index] != ' ') {
            temp = temp + (char)in[index++];
        }
        index++;  // Escape the space.
        return temp;
    }

}

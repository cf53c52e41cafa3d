/*
 * Bit-flag values that TraceLog ORs together; value(int) changes a constant for the whole program.
 */
package torlaDex.Utility;

public enum TraceType {
    None(0),
    Console(1),
    File(2);

    private int value;
    TraceType(int value) {
        this.value = value;
    }
    public int value() {
        return this.value;
    }
    public void value(int i) {
        this.value = i;
    }
}

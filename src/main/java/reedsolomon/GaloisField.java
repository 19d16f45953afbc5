/*
 * Builds GF(size) exponent and logarithm tables from a primitive polynomial with generator 2, and
 * multiplies through them. zero is the field's shared zero polynomial.
 */
package reedsolomon;

/** Library internal: a Galois field GF(size) built from a primitive polynomial, for Reed-Solomon codes. */
public final class GaloisField {
    public final int[] expTable;
    public final int[] logTable;
    public final int size;
    public final int generatorBase;
    public final GaloisPolynomial zero;

    public GaloisField(int primitive, int size, int generatorBase) {
        this.size = size;
        this.generatorBase = generatorBase;
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                // Reduces overflow by the primitive polynomial. For example, with size 256 and
                // primitive 0x11D, x=128 shifts to 256, and (256^285)&255 = 29.
                x = (x ^ primitive) & (size - 1);
            }
        }
        // Stops before size-1 because expTable wraps back to 1 there and would overwrite
        // logTable[1]. logTable[0] is never set, since zero has no logarithm.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new GaloisPolynomial(this, new int[]{0});
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Logarithms add modulo size-1. For example, in GF(256) logs 200 and 100 give
        // expTable[45].
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }
}

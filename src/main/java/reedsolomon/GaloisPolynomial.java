/*
 * Holds a polynomial over a GaloisField with its leading zero coefficients stripped. The first
 * coefficient is therefore nonzero unless the polynomial is zero, and getDegree and isZero rely on
 * that.
 */
package reedsolomon;

/** Library internal: a polynomial over a Galois field, highest degree coefficient first. */
public final class GaloisPolynomial {
    public final GaloisField field;
    public final int[] coefficients;

    public GaloisPolynomial(GaloisField field, int[] coefficients) {
        this.field = field;
        int first = 0;
        // Stops one short of the end, so an all-zero array trims to {0} and never to an empty
        // array.
        while (first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        int[] trimmed = new int[coefficients.length - first];
        System.arraycopy(coefficients, first, trimmed, 0, trimmed.length);
        this.coefficients = trimmed;
    }

    public int getDegree() {
        return coefficients.length - 1;
    }

    public boolean isZero() {
        return coefficients[0] == 0;
    }

    /** Addition and subtraction are both exclusive or in a field of characteristic 2. */
    public GaloisPolynomial addOrSubtract(GaloisPolynomial other) {
        // Adding zero returns the other operand object itself, not a copy.
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] small = coefficients;
        int[] large = other.coefficients;
        if (small.length > large.length) {
            int[] swap = small;
            small = large;
            large = swap;
        }
        int[] sum = new int[large.length];
        // Aligns the lowest-order terms at the end. For example, {1,2,3} plus {5,7} gives offset 1
        // and sum {1,2^5,3^7} = {1,7,4}.
        int offset = large.length - small.length;
        System.arraycopy(large, 0, sum, 0, offset);
        for (int i = offset; i < large.length; i++) {
            sum[i] = small[i - offset] ^ large[i];
        }
        // The constructor trims again in case the leading terms cancel to zero.
        return new GaloisPolynomial(field, sum);
    }
}

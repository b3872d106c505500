/*
 * Stores coefficient arrays over one GaloisField and provides addition, degree, a zero test and a
 * readable form. The constructor normalises each array so its first entry is non-zero, or the
 * array is the single entry 0. add, degree, isZero and toString all depend on that shape.
 */
package galois;

// Polynomial whose coefficients are elements of a GaloisField, highest degree first.
public final class GaloisPolynomial {
    public final int[] coefficients;
    public final GaloisField field;

    public GaloisPolynomial(GaloisField field, int[] coefficients) {
        // An empty array is rejected with IllegalArgumentException, so the smallest accepted input
        // is one coefficient.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int coefficientsLength = coefficients.length;
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            // Leading term must be non-zero for anything except the constant polynomial "0"
            int firstNonZero = 1;
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            // Example: [0, 0, 5, 1] becomes [5, 1], and [0, 0, 0] becomes [0]. Arrays with a
            // non-zero first entry, or of length 1, are stored as given without copying.
            if (firstNonZero == coefficientsLength) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[coefficientsLength - firstNonZero];
                System.arraycopy(coefficients,
                        firstNonZero,
                        this.coefficients,
                        0,
                        this.coefficients.length);
            }
        } else {
            this.coefficients = coefficients;
        }
    }


    public final GaloisPolynomial add(GaloisPolynomial other) {
        // GaloisField defines no equals, so this compares references: both polynomials must use
        // the very same field instance.
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        // Adding zero returns the other operand itself rather than a new polynomial.
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }

        int[] smallerCoefficients = this.coefficients;
        int[] largerCoefficients = other.coefficients;
        if (smallerCoefficients.length > largerCoefficients.length) {
            int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }
        int[] sumDiff = new int[largerCoefficients.length];
        // Arrays are aligned at the constant term and coefficients are added by XOR. For example,
        // [1, 2, 3] + [5, 6] gives [1, 2 ^ 5, 3 ^ 6] = [1, 7, 5]. The constructor then strips any
        // leading zeros the XOR created.
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i];
        }

        return new GaloisPolynomial(field, sumDiff);
    }

    public final int degree() {
        return coefficients.length - 1;
    }

    public final boolean isZero() {
        // Checking only the first coefficient is enough because the constructor leaves a leading 0
        // only in the array [0].
        return coefficients[0] == 0;
    }

    @Override
    public final String toString() {
        if (isZero()) {
            return "0";
        }
        StringBuilder result = new StringBuilder(degree() * 8);
        for (int degree = degree(); degree >= 0; degree--) {
            int coefficient = coefficients[coefficients.length - 1 - degree];
            if (coefficient != 0) {
                // Table values are never negative, so the minus branches run only for arrays that
                // hold negative ints.
                if (coefficient < 0) {
                    if (degree == degree()) {
                        result.append("-");
                    } else {
                        result.append(" - ");
                    }
                    coefficient = -coefficient;
                } else {
                    if (result.length() > 0) {
                        result.append(" + ");
                    }
                }
                if (degree == 0 || coefficient != 1) {
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    // Each coefficient is printed as a power of a via logTable, and a coefficient
                    // of 1 is omitted except on the constant term. In the size 16, 0x13 field, [3,
                    // 1] prints as "a^4x + 1".
                    int alphaPower = field.logTable[coefficient];
                    switch (alphaPower) {
                        case 0:
                            result.append('1');
                            break;
                        case 1:
                            result.append('a');
                            break;
                        default:
                            result.append("a^");
                            result.append(alphaPower);
                            break;
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }
}

/*
 * Signed fixed-point arithmetic on longs with 24 fractional bits, so 1.0 is 16777216 (ONE).
 * computeMovedPosition uses the private helpers to move a point a given distance along the line
 * toward another point. It takes the slope, approximates the angle with polynomials, corrects the
 * angle for the quadrant, and uses sinDegrees for both components. Results are written into static
 * arrays, so each call overwrites the array that the previous call returned.
 */
package com.ralbero.util.misc;

public final class FixedPointMath {
	/**
	 * Number of decimal digits parseFixed keeps after the point; FRACTION_SCALE is 10 to this
	 * power.
	 */
	private static int PRECISION_DIGITS = 8;

	private static long FRACTION_SCALE = 100000000L;

	/**
	 * Number of fractional bits; FRACTION_MASK equals ONE - 1 and selects exactly those bits.
	 */
	private static int SHIFT = 24;

	/**
	 * Right shift applied to every polynomial coefficient; at 0 the coefficients are used as
	 * written.
	 */
	private static long SCALE_ADJUST = 0L;

	private static long FRACTION_MASK = 16777215L;

	private static long ONE = 16777216L;

	/**
	 * π in this format, about 3.14159 times ONE.
	 */
	private static long PI_RAW = 52707178L;

	public static long PI = PI_RAW;

	/**
	 * Scratch arrays shared by every call of computeMovedPosition; position is also the array that
	 * call returns.
	 */
	static long[] delta = new long[2];

	static long[] position = new long[2];

	/**
	 * Converts an integer to fixed point: toFixed(3) is 3 << 24 = 50331648. Magnitudes beyond
	 * about 2^39 overflow.
	 */
	public static long toFixed(long whole) {
		return whole << SHIFT;
	}

	public static long[] computeMovedPosition(long[] begain, long[] end, long dis) {
		delta[0] = end[0] - begain[0];
		delta[1] = end[1] - begain[1];
		// A zero component is replaced by parseFixed("0.01"), so the slope division never divides
		// by zero and an exactly horizontal or vertical move is treated as slightly off-axis.
		if (delta[1] == 0 << SHIFT)
			delta[1] = parseFixed("0.01");
		if (delta[0] == 0 << SHIFT)
			delta[0] = parseFixed("0.01");
		if (delta[0] == 0 << SHIFT) {
			delta[0] = parseFixed("0.01");
		}
		long m = fixedDivide(delta[1], delta[0]);
		// m / sqrt(1 + m²) is the sine of the line's angle and lies in [-1, 1]; a slope of 1 gives
		// about 0.7071.
		long m_norm = fixedDivide(m, sqrtFixed(ONE + fixedMultiply(m, m)));

		if (abs(m_norm) > ONE) {
			throw new ArithmeticException("Bad Input");
		}
		boolean sign = m_norm < 0L;

		m_norm = abs(m_norm);
		long nf3 = 3592413 >> (int) SCALE_ADJUST;
		long nf2 = 1420468 >> (int) SCALE_ADJUST;
		long nf1 = 599880 >> (int) SCALE_ADJUST;
		long nf0 = 145103 >> (int) SCALE_ADJUST;
		long df0 = 26353447 >> (int) SCALE_ADJUST;

		// arcsine of the normalized slope by polynomial approximation
		long value = fixedMultiply(nf0, m_norm) - nf1;
		value = fixedMultiply(value, m_norm) + nf2;
		value = fixedMultiply(value, m_norm) - nf3;
		value = fixedMultiply(value, m_norm) + df0;

		// Subtracting sqrt(1 − x)·poly(x) from π/2 gives the angle in radians for x in [0, 1]; the
		// sign of the slope is restored on the next line.
		value = PI / 2L - fixedMultiply(sqrtFixed(ONE - m_norm), value);

		value = sign ? -value : value;
		// Radians to degrees: value × 180 / π, still in fixed point.
		long degAngle = fixedDivide(fixedMultiply(value, 180L << SHIFT), PI);
		boolean first = (delta[0] > 0 << SHIFT) && (delta[1] > 0 << SHIFT);
		boolean third = (delta[0] < 0 << SHIFT) && (delta[1] > 0 << SHIFT);
		boolean upleft = (delta[0] < 0 << SHIFT) && (delta[1] < 0 << SHIFT);
		boolean upright = (delta[0] > 0 << SHIFT) && (delta[1] < 0 << SHIFT);
		// The slope angle lies in (-90, 90). Case 2 (dx < 0, dy > 0) and case 3 (both negative)
		// add 180, and case 4 (dx > 0, dy < 0) adds 360, which maps the angle into [0, 360).
		int quard = first ? 1 : third ? 2 : upleft ? 3 : upright ? 4 : 0;
		switch (quard) {
		default:
			degAngle = 0L;
			break;
		case 1:
			break;
		case 2:
			degAngle += 180L << SHIFT;
			break;
		case 3:
			degAngle += 180L << SHIFT;
			break;
		case 4:
			degAngle += 360L << SHIFT;
		}

		// Converts back to radians, because sinDegrees expects radians and does its own
		// conversion.
		degAngle = fixedDivide(fixedMultiply(degAngle, PI), 180L << SHIFT);

		// The cosine is taken as sin(π/2 − angle). x moves by dis·cos and y by dis·sin from the
		// start point, so begin (0,0), end (3,4) and dis 5·ONE give roughly (3,4).
		position[0] = (fixedMultiply(sinDegrees(PI / 2L - degAngle), dis) + begain[0]);
		position[1] = (fixedMultiply(sinDegrees(degAngle), dis) + begain[1]);

		return position;
	}

	/**
	 * Adds 0.5 (5/10 in fixed point) away from zero, then drops the fraction, returning a plain
	 * integer: 2.4·ONE gives 2, 2.5·ONE gives 3, and −2.5·ONE gives −3.
	 */
	public static long roundFixed(long number) {
		long five = 5L << SHIFT;
		long ten = 10L << SHIFT;
		long round = fixedDivide(five, ten);
		number += (number < 0L ? -round : round);
		return number < 0L ? -(-number >> SHIFT) : number >> SHIFT;
	}

	/**
	 * Pads or cuts the fraction to 8 digits, then adds 1 to it before scaling, so "0.01" becomes
	 * (1000001 << 24) / 10^8 = 167772.
	 */
	private static long parseFixed(String s) {
		boolean negative = s.charAt(0) == '-';

		int decimalPos = s.indexOf('.');
		String decimalStr;
		if (decimalPos >= 0) {
			decimalStr = s.substring(decimalPos + 1, s.length());

			while (decimalStr.length() < PRECISION_DIGITS) {
				decimalStr += '0';
			}

			if (decimalStr.length() > PRECISION_DIGITS) {
				decimalStr = decimalStr.substring(0, PRECISION_DIGITS);
			}
		} else {
			decimalPos = s.length();
			// With no decimal point, the fraction "-1" plus the 1 added below gives zero, so "5"
			// parses to exactly 5·ONE.
			decimalStr = "-1";
		}

		// A lone sign, or a string that starts with the point, has an empty whole part, which is
		// taken as 0.
		long wholeAmount = (negative ? 1 : 0) == decimalPos ? 0L : Long.parseLong(s.substring(negative ? 1 : 0, decimalPos));
		long fraction = Long.parseLong(decimalStr) + 1L;
		long output = (wholeAmount << SHIFT) + (fraction << SHIFT) / FRACTION_SCALE;
		return negative ? -output : output;
	}

	/**
	 * A divisor of ONE returns the dividend unchanged, and a whole-number divisor uses plain long
	 * division: 6·ONE / 2·ONE = 3·ONE. Otherwise both magnitudes are shifted down until the
	 * dividend can be shifted left by count bits, and the quotient is then scaled back up by the
	 * remaining SHIFT − count bits.
	 */
	private static long fixedDivide(long dividend, long divisor) {
		int count = SHIFT;

		long output = 0L;

		if (divisor == ONE)
			return dividend;
		if ((divisor & FRACTION_MASK) == 0L) {
			// A zero divisor also reaches this branch, and the long division throws
			// ArithmeticException.
			output = dividend / (divisor >> SHIFT);
			return output;
		}

		boolean negative = (dividend < 0L) && (divisor > 0L) || ((dividend > 0L) && (divisor < 0L));

		if (dividend < 0L) {
			dividend = -dividend;
		}
		if (divisor < 0L) {
			divisor = -divisor;
		}
		// 1L << (63 − count) is the largest magnitude that still fits after dividend << count;
		// each pass here drops one low bit of precision.
		while (max(dividend, divisor) >= 1L << 63 - count) {
			dividend >>= 1;
			divisor >>= 1;
			count--;
		}
		dividend <<= count;

		// The quotient carries count fraction bits; shifting left by SHIFT − count restores all
		// 24.
		output = dividend / divisor << SHIFT - count;
		return negative ? -output : output;
	}

	private static long max(long a, long b) {
		return a < b ? b : a;
	}

	private static long abs(long a) {
		return a < 0L ? -a : a;
	}

	/**
	 * If either operand has no fraction bits, it is used as a plain integer multiplier. Otherwise
	 * each magnitude is split into whole and fraction parts, and the four partial products are
	 * summed. This way the full 48-bit fractional product is never formed.
	 */
	private static long fixedMultiply(long multiplicand, long multiplier) {
		int shift = SHIFT;
		long mask = FRACTION_MASK;
		long result = 0L;
		if ((multiplicand & mask) == 0L) {
			result = (multiplicand >> shift) * multiplier;
			return result;
		}

		if ((multiplier & mask) == 0L) {
			result = (multiplier >> shift) * multiplicand;
			return result;
		}

		boolean negative = ((multiplicand < 0L) && (multiplier > 0L)) || ((multiplicand > 0L) && (multiplier < 0L));

		if (multiplicand < 0L) {
			multiplicand = -multiplicand;
		}
		if (multiplier < 0L) {
			multiplier = -multiplier;
		}
		// Large operands are shifted down together with the mask and shift to gain headroom; the
		// left shift after the sum restores the 24-bit scale.
		while (max(multiplicand, multiplier) >= 1L << 63 - shift) {
			multiplicand >>= 1;
			multiplier >>= 1;
			mask >>= 1;
			shift--;
		}
		long m = multiplicand >> shift;
		long f = multiplier & mask;
		long M = multiplier >> shift;
		long F = multiplicand & mask;

		// 1.5 × 2.5: 2 × 0.5 + 1 × 2 + 0.5 × 0.5 + 1 × 0.5 = 1 + 2 + 0.25 + 0.5 = 3.75.
		result = ((~mask & multiplier) * F >> shift) + (m * M << shift) + (F * f >> shift) + ((~mask & multiplicand) * f >> shift);
		result <<= SHIFT - shift;
		// A negative sum is set to 0 before the sign is applied.
		if (result < 0L)
			result = 0L;
		return negative ? -result : result;
	}

	/**
	 * Converts the angle from radians to degrees and reduces it to [0, 360). It then folds the
	 * angle into [-90, 90] and divides by 90, so the polynomial sees a value in [-1, 1].
	 */
	private static long sinDegrees(long radians) {
		long degrees = fixedDivide(180L << SHIFT, PI);
		radians = fixedMultiply(radians, degrees);
		radians %= (360L << SHIFT);
		if (radians < 0L) {
			radians += (360L << SHIFT);
		}
		// fold the angle into [-90, 90] degrees
		if ((radians >= 90L << SHIFT) && (radians < 270L << SHIFT)) {
			// Uses sin(180 − a) = sin(a): 120 becomes 60.
			radians = (180L << SHIFT) - radians;
		} else if ((radians >= 270L << SHIFT) && (radians < 360L << SHIFT)) {
			// Uses sin(a − 360) = sin(a): 300 becomes −60.
			radians = -((360L << SHIFT) - radians);
		}
		long fa = 1333581L >> (int) SCALE_ADJUST;
		long fb = 10836755L >> (int) SCALE_ADJUST;
		long fc = 26353564 >> (int) SCALE_ADJUST;

		// odd polynomial approximation of the sine
		long x = radians / 90L;
		// x is the folded angle divided by 90 degrees, so 45 degrees gives 0.5·ONE. The nested
		// polynomial uses only x², and the final multiply by x makes the result odd.
		long x2 = fixedMultiply(x, x);
		long value = fixedMultiply(-73190L >> (int) SCALE_ADJUST, x2) + fa;
		value = fixedMultiply(value, x2) - fb;
		value = fixedMultiply(value, x2) + fc;
		x = fixedMultiply(value, x);
		return x;
	}

	/**
	 * Newton's method in fixed point: it starts at (x + ONE) / 2 and runs 24 steps of guess =
	 * (guess + x / guess) / 2, so 4·ONE settles at 2·ONE. Negative input throws, and zero returns
	 * 0.
	 */
	private static long sqrtFixed(long x) {
		if (x < 0L) {
			throw new ArithmeticException("Bad Input");
		}
		if (x == 0L) {
			return 0L;
		}

		long guess = x + ONE >> 1;
		for (int i = 0; i < 24; i++) {
			guess += fixedDivide(x, guess);
			guess >>= 1;
		}

		// A guess that has turned negative after the loop is reported as overflow.
		if (guess < 0L) {
			throw new ArithmeticException("Overflow");
		}

		return guess;
	}
}

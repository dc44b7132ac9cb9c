/**
 * Stores an interval's begin and end, each with its closedness string.
 */
class Interval {

	String closed_begin, closed_end;
	String begin, end;

	Interval(String closed_b, String b, String e, String closed_e) {
		closed_begin = closed_b; begin = b;
		closed_end   = closed_e; end   = e;  }

}

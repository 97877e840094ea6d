/*
 * Generates a random riff and writes it to the libGDX log. GenRFF seeds a buffered pseudo-random
 * stream and uses it to fill in any mode, key or length that is out of range. It builds a
 * two-octave table of the notes allowed by the mode's interval pattern from the key, then draws
 * notes within one octave until each one lands in the scale. InitRnds fills a 100-value buffer
 * that GenRnd consumes in order and refills as needed.
 */
package net.torlenix.hd3.fnc;

import com.badlogic.gdx.Gdx;

import java.util.Arrays;

public class RFFR {
	// note : 0 = C, 2 = D, 4 = E, 5 = F, 7 = G, 9 = A, 11 = B
	// modes are defined by the distance in half tones
	// (from the bottom note to the next).
	// C Ionian :                  2 2 | 1 2 2 2 | 1
	private static final String[] notes = {
		     "C","C#","D","D#","E","F","F#","G","G#","A","A#","B",
		     "C","C#","D","D#","E","F","F#","G","G#","A","A#","B",
		     "C"
		};
	/**
	 * Indexed by mode number, in the same order as the switch cases in GenRFF; used only for the
	 * log text.
	 */
	private static final String[] modes = {
		"Ionian",
		"Dorian",
		"Phrygian",
		"Lydian",
		"Mixolydian",
		"Aeolian",
		"Locrian",
		"melodic minor",
		"oriental",
		"lydian augmented",
		"lydian dominant",
		"mixolydian b6",
		"half diminished",
		"altered",
		"harmonic minor",
		"locrian #6",
		"ionian #5",
		"ukrainian dorian",
		"phrygian dominant",
		"lydian #2",
		"altered diminished",
		"double harmonic",
		"lydian #2 #6",
		"phrygian bb7 b4",
		"hungarian minor",
		"mixolydian b5 b2",
		"ionian #5 #2",
		"locrian bb3 bb7",
	};

	/**
	 * Precomputed values in [0, 1); rndID is the next index to read and LastSeed is the generator
	 * state after the last fill.
	 */
	private static double[] rnd = new double[100];
	private static int rndID = 0;
	private static long LastSeed = 1;
	
	public static void GenRFF(int seed, int mode, int key, int length) {
		int i = 0;
		
		// load parameters
		if (seed < 100000 || seed > 999999) { seed = (int)Math.floor(Math.random() * 900000) + 100000; }
		InitRnds(seed);
		// All three draws are taken even when the argument is valid, so the later note draws
		// depend only on the seed. For example, a draw of 0.5 gives mode 14, and the length draw
		// gives 3..9.
		i = (int)Math.floor(GenRnd() * 28);
		if (mode < 0 || mode > 27) { mode = i; }
		i = (int)Math.floor(GenRnd()* 12);
		if (key < 0 || key > 11) { key = i; }
		i = (int)Math.floor(GenRnd() * 7) + 3;
		if (length < 3 || length > 9) { length = i; }
	
		// chose the mode format
		int[] format = new int[7];
		switch (mode) {
		case 0: // Ionian
			format = new int[]{ 2, 2, 1, 2, 2, 2, 1 };
			break;
		case 1: // Dorian
			format = new int[]{ 2, 1, 2, 2, 2, 1, 2 };
			break;
		case 2: // Phrygian
			format = new int[]{ 1, 2, 2, 2, 1, 2, 2 };
			break;
		case 3: // Lydian
			format = new int[]{ 2, 2, 2, 1, 2, 2, 1 };
			break;
		case 4: // Mixolydian
			format = new int[]{ 2, 2, 1, 2, 2, 1, 2 };
			break;
		case 5: // Aeolian
			format = new int[]{ 2, 1, 2, 2, 1, 2, 2 };
			break;
		case 6: // Locrian
			format = new int[]{ 1, 2, 2, 1, 2, 2, 2 };
			break;
		case 7: // melodic minor
			format = new int[]{ 2, 1, 2, 2, 2, 2, 1 };
			break;
		case 8: // oriental
			format = new int[]{ 1, 3, 1, 1, 3, 1, 2 };
			break;
		case 9: // lydian augmented
			format = new int[]{ 2, 2, 2, 2, 1, 2, 1 };
			break;
		case 10: // lydian dominant
			format = new int[]{ 2, 2, 2, 1, 2, 1, 2 };
			break;
		case 11: // mixolydian b6
			format = new int[]{ 2, 2, 1, 2, 1, 2, 2 };
			break;
		case 12: // half diminished
			format = new int[]{ 2, 1, 2, 1, 2, 2, 2 };
			break;
		case 13: // altered
			format = new int[]{ 1, 2, 1, 2, 2, 2, 2 };
			break;
		case 14: // harmonic minor
			format = new int[]{ 2, 1, 2, 2, 1, 3, 1 };
			break;
		case 15: // locrian #6
			format = new int[]{ 1, 2, 2, 1, 3, 1, 2 };
			break;
		case 16: // ionian #5
			format = new int[]{ 2, 2, 1, 3, 1, 2, 1 };
			break;
		case 17:// ukrainian dorian
			format = new int[]{ 2, 1, 3, 1, 2, 1, 2 };
			break;
		case 18: // phrygian dominant
			format = new int[]{ 1, 3, 1, 2, 1, 2, 2 };
			break;
		case 19: // lydian #2
			format = new int[]{ 3, 1, 2, 1, 2, 2, 1 };
			break;
		case 20: // altered diminished
			format = new int[]{ 1, 2, 1, 2, 2, 1, 3 };
			break;
		case 21: // double harmonic
			format = new int[]{ 1, 3, 1, 2, 1, 3, 1 };
			break;
		case 22: // lydian #2 #6
			format = new int[]{ 3, 1, 2, 1, 3, 1, 1 };
			break;
		case 23: // phrygian bb7 b4
			format = new int[]{ 1, 2, 1, 3, 1, 1, 3 };
			break;
		case 24: // hungarian minor
			format = new int[]{ 2, 1, 3, 1, 1, 3, 1 };
			break;
		case 25: // mixolydian b5 b2
			format = new int[]{ 1, 3, 1, 1, 3, 1, 2 };
			break;
		case 26: // ionian #5 #2
			format = new int[]{ 3, 1, 1, 3, 1, 2, 1 };
			break;
		case 27: // locrian bb3 bb7
			format = new int[]{ 1, 1, 3, 1, 2, 1, 3 };
			break;
		} // end of switch(mode)

		// Every interval pattern spans one octave; a pattern not summing to 12 is logged and
		// nothing is generated.
		int sum = 0;
		for (i = 0; i < 7; i++) { sum += format[i]; }
		if (sum != 12) {
			Gdx.app.log("RFFR ERROR ", "sum != 12 -- format = " + Arrays.toString(format) + " - s = " + seed + " - mkl = " + mode + "/" + key + "/" + length);
			return;
		}
		
		// build allowed notes matrix
		boolean[] ns = new boolean[24];
		// Two octaves are enough: key is at most 11 and the intervals add to 12, so the highest
		// index set is key + 12, at most 23. For example, A (9) Aeolian marks 9, 11, 12, 14, 16,
		// 17, 19, 21.
		for (i = 0; i < 24; i++) {ns[i] = false; }
		int note = key;
		ns[note] = true;
		for (i = 0; i < 7; i++) {
			note += format[i];
			ns[note] = true;
		}
		
		// build riff from random notes of the scale
		int[] riff = new int[length];
		for (i = 0; i < length; i++) {
			boolean nFound = false;
			while (!nFound) {
				// Candidates span key..key+11 and are redrawn until one is in the scale; the key
				// itself is always allowed.
				note = key + (int)Math.floor(GenRnd() * 12);
				if (ns[note] == true) {
					nFound = true;
				}
			}
			riff[i] = note;
		}
		
		String output = "(seed = " + seed + " - mode/key/length = " + mode + "/" + key + "/" + length + ") :\n";
		output += "   scale =";
		for (i = 0; i < 23; i++) { if (ns[i]) { output += " " + notes[i]; }}
		output += " (" + notes[key] + " " + modes[mode] + ")\n";
		output += "   riff =";
		for (i = 0; i < length; i++) { output += " " + notes[riff[i]]; }
		Gdx.app.log("RFFR results ", output);
	} // end of GenRFF()
	
	private static void InitRnds(long seed) {
		// Park–Miller generator with multiplier 16807 and modulus 2^31 - 1; the state stays below
		// 2^31, so the product fits in a long.
		long tmp = (seed * 16807) % 2147483647;
		int i;

		for (i = 0; i < 100; i++) {
			tmp = (tmp * 16807) % 2147483647;
			rnd[i] = tmp / 2147483647.0; // 2^31 - 1
		}
		// Saved so GenRnd can continue the stream when the buffer runs out.
		LastSeed = tmp;
		rndID = 0;
	}

	private static double GenRnd() {
		double rndVal = 0.0;
		
		rndVal = rnd[rndID];
		rndID++;
		// After 100 draws the buffer is refilled from LastSeed; InitRnds advances it once more
		// first, so the stream skips one step and then carries on.
		if (rndID >= 100) {
			rndID = 0;
			InitRnds(LastSeed);
		}
		
		return rndVal;
	}
	
}

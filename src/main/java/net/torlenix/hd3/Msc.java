/*
 * Converts strings and non-negative ints to and from short text. Rot13 rotates letters. The other
 * methods use base-64 digit schemes that differ only in their 64-entry digit table (vrs.ComEnc or
 * vrs.B64) and in the pad used by the fixed-length encoders. Encoders put the most significant
 * digit first, and decoders read left to right, so left padding with a table's zero digit leaves
 * the decoded value unchanged.
 */
package net.torlenix.hd3;

public class Msc {

		// "ROT13" Subs
		public static String Rot13 (String ToROT) {
		
			String BackStr = ""; char cRot; CharSequence ComInChars; ComInChars = ToROT;
		
			// Letters a–m and A–M move up 13 and n–z and N–Z move down 13, while any other
			// character is copied, so applying it twice restores the input; "Hello" becomes
			// "Uryyb".
			for (int i=0; i<ToROT.length(); i++) {
				cRot = ComInChars.charAt(i);
			
				if (cRot>='a' && cRot<='m') { cRot+=13; }
				else if (cRot>='A' && cRot<='M') { cRot+=13; }
				else if (cRot>='n' && cRot<='z') { cRot-=13; }
				else if (cRot>='N' && cRot<='Z') { cRot-=13; }
			
				BackStr += cRot;
			}
				
			return BackStr;
		
		}
		
		public static String RndEncrLen(int Dat,int CharCount) {
		
			String BackStr="";
		
			BackStr=RndEncr(Dat);
		
			// A CharCount of zero or less returns the plain encoding; otherwise the result is
			// padded on the left with ComEnc[0], and if it is already longer only its leftmost
			// CharCount digits are kept.
			if (CharCount>0) {
				while (BackStr.length()<CharCount) { BackStr=RndEncr(0)+BackStr; }
				if (BackStr.length()>CharCount) { BackStr = BackStr.substring(0,CharCount); }
			}
		
			return BackStr;
		
		}
		public static String RndEncr(int Dat) {
		
			String BackStr="";
			int Rep=0;
		
			if (Dat<=0) { BackStr=vrs.ComEnc[0]; }
			// Example: 100 gives remainder 36 and quotient 1, then remainder 1, producing
			// ComEnc[1] followed by ComEnc[36].
			while (Dat>0) {
				Rep=Dat%64;
				
				Dat=(int) Math.floor((float)Dat/64);
				BackStr=vrs.ComEnc[Rep]+BackStr;
			}
		
			return BackStr;
		
		}
		public static int RndDecr(String Dat) {
		
			int i=0;
			int j=0;
			int BackInt=0;
			int Lenn=0;
			String Che="";

			Lenn=Dat.length();

			for (i=0; i<Lenn; i++) {
				Che=Dat.substring(i,i+1);

				for (j=0; j<64; j++) {
					// A character not found in the table is skipped without shifting BackInt; an
					// empty string decodes to 0.
					if (Che.equals(vrs.ComEnc[j])) { BackInt=BackInt*64+j; break; }
				}
			}

			return BackInt;
		
		}
		
		// substitute Base64 encoding for fixed length keys
		public static String FixEncrLen(int Dat,int CharCount) {

			String BackStr="";

			BackStr=FixEncr(Dat);

			if (CharCount>0) {
				// The pad here is the literal character "0" rather than an entry of vrs.B64.
				while (BackStr.length()<CharCount) { BackStr="0"+BackStr; }
				if (BackStr.length()>CharCount) { BackStr = BackStr.substring(0,CharCount); }
			}

			return BackStr;

		}
		public static String FixEncr(int Dat) {

			String BackStr="";
			int Rep=0;

			if (Dat<=0) { BackStr=vrs.B64[0]; }
			while (Dat>0) {
				Rep=Dat%64;

				Dat=(int) Math.floor((float)Dat/64);
				BackStr=vrs.B64[Rep]+BackStr;
			}

			return BackStr;

		}
		public static int FixDecr(String Dat) {

			int i=0;
			int j=0;
			int BackInt=0;
			int Lenn=0;
			String Che="";

			Lenn=Dat.length();

			for (i=0; i<Lenn; i++) {
				Che=Dat.substring(i,i+1);

				for (j=0; j<64; j++) {
					if (Che.equals(vrs.B64[j])) { BackInt=BackInt*64+j; break; }
				}
			}

			return BackInt;

		}
		
}

/*
 * Converts decks between a compact deckstring, where each character is an index into the vrs.B64
 * table, and the 60-slot card-ID arrays in vrs that the deck editor works on. DeckStrToCards
 * decodes into vrs.TmpDeck and vrs.TmpBaseEng and reports through vrs.DstrError. EditPrep and
 * ImportedDeckStr decode this way and then copy the result into vrs.EditDeck, and
 * CardsToDeckString encodes vrs.EditDeck back into vrs.EditDeckString. Older HDx deckstrings are
 * accepted, with their card IDs remapped by HDxtoHD3. All methods are static and share state only
 * through the fields of vrs and Plr, so a caller must read vrs.TmpDeck right after a decode,
 * before another decode overwrites it.
 */
package net.torlenix.hd3.fnc;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.rdr.Edt;
import net.torlenix.hd3.rdr.Util;
import net.torlenix.hd3.vrs;

public class DeckFnc {


	/**
	 * Turns one or two characters into a number by their positions in vrs.B64: one character gives
	 * its index 0-63, and two give the first index times 64 plus the second, e.g. characters at
	 * indices 3 and 5 give 3*64+5=197. Characters absent from the table count as 0, and anything
	 * past the second character is ignored.
	 */
	public static int B64toVal(String B64) {

		int g = 0;
		String Tmpstr = "";
		String Tmpstr2 = "";
		int Tmpval = 0;
		
		if (B64.length() == 1) {
			for (g=0; g<64; g++) {
				if (vrs.B64[g].equals(B64))
				{
					Tmpval = g;
					break;
				}
				
			}
		} else { 
			Tmpstr = B64.substring(0, 1);
			Tmpstr2 = B64.substring(1, 2);
			
			for (g=0; g<64; g++) { if (vrs.B64[g].equals(Tmpstr))  { Tmpval = g*64; break; }; }
			for (g=0; g<64; g++) { if (vrs.B64[g].equals(Tmpstr2)) { Tmpval = Tmpval + g   ; break; }; }
		}
		return Tmpval;
		
	}
	
	
	/**
	 * Maps an old HDx card ID to its HD3 ID using only the part below 1000: the hundreds digit
	 * picks a block and the last two digits a position. Suffix 99 and a short list of IDs map to
	 * fixed values, and other suffixes shift into a 400-wide block, e.g. 1234 becomes 234, pfx 2,
	 * sfx 34, giving 800+34=834. A suffix of 00, or 99 with hundreds digit 9, yields 0.
	 */
	public static int HDxtoHD3(int ID)
	{
		
		int Tmpint, sfx, pfx;
		
		// strip everything above the thousands
		pfx = ID/1000;
		Tmpint = 0;
		ID -= pfx*1000;
		
		// get ID prefix
		pfx = (int)Math.floor(0.01f*ID);
		sfx = ID-pfx*100;
		
		if (sfx == 99) {
			if (pfx == 0) { Tmpint = 314; }
			if (pfx == 1) { Tmpint = 714; }
			if (pfx == 2) { Tmpint = 1115; }
			if (pfx == 3) { Tmpint = 1513; }
			if (pfx == 4) { Tmpint = 1917; }
			if (pfx == 5) { Tmpint = 2313; }
			if (pfx == 6) { Tmpint = 2715; }
			if (pfx == 7) { Tmpint = 3114; }
			if (pfx == 8) { Tmpint = 3517; }
		} else if (
			   (ID >= 751 && ID <= 753)
			|| (ID == 758)
			|| (ID == 761)
			|| (ID == 762)
			|| (ID >= 847 && ID <= 850)
			|| (ID == 852)
			|| (ID == 853)
			|| (ID == 855)
			|| (ID == 857)
			   )
		{
			if (ID == 751) { Tmpint = 3007; }
			if (ID == 752) { Tmpint = 3010; }
			if (ID == 753) { Tmpint = 3011; }
			if (ID == 758) { Tmpint = 3002; }
			if (ID == 761) { Tmpint = 3000; }
			if (ID == 762) { Tmpint = 3001; }
			// 847-850 map to 3214-3217.
			if (ID >= 847 && ID <= 850) { Tmpint = 2367+ID; }
			if (ID == 852) { Tmpint = 3406; }
			if (ID == 853) { Tmpint = 3404; }
			if (ID == 855) { Tmpint = 3402; }
			if (ID == 857) { Tmpint = 3401; }
			
		} else 
		{
			if (sfx >= 1  && sfx <= 50)  { Tmpint = 400*pfx+sfx     ; }
			// e.g. 260 gives 800+60+149=1009.
			if (sfx >= 51 && sfx <= 74)  { Tmpint = 400*pfx+sfx+149; }
			// Suffix 99 was already taken by the first branch, so this only sees 75-98.
			if (sfx >= 75 && sfx <= 99)  { Tmpint = 400*pfx+sfx+225; }
		}
		
		
		return Tmpint;
		
	}
	
	
	/**
	 * Prepares the editor for vrs.EditMode. Mode 1 copies the active player deck, decoding its
	 * DeckStr through vrs.TmpDeck, and mode 2 starts an empty deck named "New deck" with engine 8.
	 * Any other mode only clears vrs.DeckEditSave.
	 */
	public static void EditPrep() {
		int j;
		vrs.DeckEditSave = false;
	
		if (vrs.EditMode == 1)
		{
			vrs.EditDeckName   = Plr.Decks[Plr.ActDeck].Name;
			vrs.EditDeckCtr[0] = Plr.Decks[Plr.ActDeck].ShipCtr;
			vrs.EditDeckCtr[1] = Plr.Decks[Plr.ActDeck].StructCtr;
			vrs.EditDeckCtr[2] = Plr.Decks[Plr.ActDeck].ActCtr;
			vrs.EditDeckCtr[3] = Plr.Decks[Plr.ActDeck].CardCtr;
			
			// Target -1 makes the decoder publish into vrs.TmpDeck and vrs.TmpBaseEng, which the
			// next lines copy; a failed decode leaves vrs.TmpDeck all zeros, so the editor opens
			// empty.
			DeckFnc.DeckStrToCards(-1,Plr.Decks[Plr.ActDeck].DeckStr);
			for (j=0; j<60; j++)
			{
				vrs.EditDeck[j] = vrs.TmpDeck[j];
			}
			vrs.EditBaseEng = vrs.TmpBaseEng;
		}
		
		if (vrs.EditMode == 2)
		{
			vrs.EditDeckName = "New deck";
			
			for (j=0; j<4; j++)
			{
				vrs.EditDeckCtr[j] = 0;
			}
			
			for (j=0; j<60; j++)
			{
				vrs.EditDeck[j] = 0;
			}
			
			vrs.EditBaseEng = 8;
			
		}
		

		
	}
	
	
	/**
	 * Builds Plr.Decks[ID].DataStr from four parts in order: the Msc.FixEncr form of the name
	 * length, the name with spaces turned into underscores, the FixEncr form of the deckstring
	 * length padded with a leading 0 to at least two characters, and the deckstring itself.
	 */
	public static void GenDeckDataStr(int ID)
	{
		int val;
		String Tmpstr = "";
		String DStr = "";
				
		val = Plr.Decks[ID].Name.length();
		DStr = Msc.FixEncr(val);
		DStr = DStr+Plr.Decks[ID].Name.replace(" ", "_");
	
		val = Plr.Decks[ID].DeckStr.length();
		Tmpstr = Msc.FixEncr(val);
		if (Tmpstr.length() < 2) { Tmpstr = "0"+Tmpstr; }
		DStr = DStr+Tmpstr;
	
		DStr = DStr+Plr.Decks[ID].DeckStr;		
		Plr.Decks[ID].DataStr = DStr;
	}
	
	
	/**
	 * Decodes a pasted deckstring into the editor and sets vrs.ImportFeedback. A full decode (-1)
	 * is copied as is, a stock shortfall (0) keeps only the copies the player owns and lists the
	 * rest, and a format error (1 or more) leaves vrs.EditDeck unchanged. The import result dialog
	 * is prepared in every case.
	 */
	public static void ImportedDeckStr(String Dstr) {
		
		int i, j, k;
		int ctr = 0;
		boolean stackfound = false;
		
		// reset base stock
		Plr.GenBaseStock(-1,false,true);
		
		// deck str to cards
		DeckFnc.DeckStrToCards(-1,Dstr);
		// The decoder's stock check reads vrs.BaseStock, which is why the base stock is reset
		// before decoding.
		vrs.ImportError = vrs.DstrError;

		vrs.ImportFeedback = "";
		if (vrs.ImportError < 0)
		{
			for (i=0; i<60; i++)
			{
				vrs.EditDeck[i] = vrs.TmpDeck[i];
			}
			vrs.EditBaseEng = vrs.TmpBaseEng;
			vrs.ImportFeedback = "Deck imported successfully.";
			// Counters, panels and card rendering are refreshed only after vrs.EditDeck and
			// vrs.EditBaseEng hold the new deck.
			EdtFnc.EditDeckCardCtrs();
			EdtFnc.DeckPanel();
			EdtFnc.StockPanel();
			Edt.RndTopCards();
			Edt.RndBtmCards();
			vrs.DeckEditSave = true;
		}
			
		if (vrs.ImportError == 0)
		{
			
			int[] IDs = new int[60];
			int[] STKs = new int[60];
			
			for (i=0; i<60; i++)
			{
				IDs[i] = 0;
				STKs[i] = 0;
			}
			
			// Groups the decoded cards into distinct IDs with copy counts. A slot whose ID is 0
			// counts as free, which works because only IDs above 0 are grouped.
			for (i=0; i<60; i++)
			{
				stackfound = false;
				if (vrs.TmpDeck[i] > 0)
				{
					for (j=0; j<60; j++)
					{
						if (IDs[j] == vrs.TmpDeck[i])
						{
							stackfound = true;
							STKs[j]++;
							break;
						}
					}
					
					if (!stackfound)
					{
						for (j=0; j<60; j++)
						{
							if (IDs[j] == 0)
							{
								IDs[j] = vrs.TmpDeck[i];
								STKs[j] = 1;
								break;
							}
						}
					}
				}
			}
			
			
			k = 0;
			vrs.ImportFeedback = "You are missing some cards :";
			for (i=0; i<60; i++)
			{
				if (IDs[i] > 0)
				{
					if (vrs.BaseStock[IDs[i]] < STKs[i])
					{
						// ctr is the shortfall and STKs drops to the owned count, e.g. 3 copies
						// wanted with 1 in stock lists the card as (2x) and keeps 1.
						ctr = STKs[i]-vrs.BaseStock[IDs[i]];
						STKs[i] = STKs[i]-ctr;
						if (k == 0)
						{
							vrs.ImportFeedback = vrs.ImportFeedback+" "+vrs.CardData[IDs[i]].Name+" ("+ctr+"x)";
						} 
						else
						{
							vrs.ImportFeedback = vrs.ImportFeedback+", "+vrs.CardData[IDs[i]].Name+" ("+ctr+"x)";
						}
						k++;
					}
				}
				
			}
			vrs.ImportFeedback = vrs.ImportFeedback+".";
		

			for (i=0; i<60; i++)
			{
				vrs.EditDeck[i] = 0;
			}
			
			k = 0;
			// Repacks the kept copies from slot 0 so the deck has no gaps.
			for (i=0; i<60; i++)
			{
				if (IDs[i] > 0)
				{
					for (j=0; j<STKs[i]; j++)
					{
						vrs.EditDeck[k] = IDs[i];
						k++;
					}
				}
			}
	
			vrs.EditBaseEng = vrs.TmpBaseEng;
			EdtFnc.EditDeckCardCtrs();
			EdtFnc.DeckPanel();
			EdtFnc.StockPanel();
			Edt.RndTopCards();
			Edt.RndBtmCards();
			vrs.DeckEditSave = true;
			
		}
	
		if (vrs.ImportError >= 1)
		{
			vrs.ImportFeedback = "ERROR : Invalid deckstring.";
		}
	
	
		Dia.PreRndDia(Dia.DeckEditImportResult);
	
	}


	/**
	 * Deckstring layout: char 0 holds the marker plus engine, chars 1-4 count stacks of one to
	 * four copies, then two chars per stack. vrs.DstrError ends as -1 on success, 0 when the
	 * player lacks cards (the deck is still decoded), 1 under five chars, 2 for a bad marker, 3
	 * for a length mismatch or more than sixty cards.
	 */
	public static void DeckStrToCards(int Target, String Dstr)
	{
		int j, k, i = 0;
		int Eng = 0;

		int[] TmpDeck = new int[60];
		int[] ValArr = new int[4];
		int ctr, off, val = 0;
		String Tmpstr;
		boolean HD3str = true;
		int error = -1;

		for (i=0; i<60; i++) { TmpDeck[i] = 0; }

		// A null string is treated as empty and so fails with error 1.
		if (Dstr == null) { Dstr = ""; }
		
		if (Dstr.length() < 5) {
			error = 1;
		}
		
		if (error < 0)
		{
			Tmpstr = Dstr.substring(0,1);
			val = DeckFnc.B64toVal(Tmpstr);
			
			// 11-19 marks an HDx deckstring, 21-29 an HD3 one
			if (val >= 11 && val <= 19)
			{
				HD3str = false;
			} else {
				if (val >= 21 && val <= 29)
				{
					
				} else {
					error = 2;
				}
			}
		}

		
		if (error < 0)
		{	
			if (HD3str)
			{
				// The engine is the marker minus 21 or minus 11, so it is 0-8 either way.
				Eng = val-21;
			} else {
				Eng = val-11;
			}
			
			// The expected length is 5 plus two characters per stack, e.g. counts {2,0,1,0} need
			// 5+2*3=11 characters and hold 2+3=5 cards.
			val = 5;
			for (i=0; i<4; i++)
			{
				ValArr[i] = DeckFnc.B64toVal(Dstr.substring(1+i,2+i));
				val = val+2*ValArr[i];
			}

			
			if (Dstr.length() != val || ValArr[0]+2*ValArr[1]+3*ValArr[2]+4*ValArr[3] > 60)
			{
				error = 3;
			}
			else
			{
				
				off = 5;
				ctr = 0;
				for (i=0; i<4; i++)
				{
					if (ValArr[i] > 0)
					{
						for (j=0; j<ValArr[i]; j++)
						{
							val = DeckFnc.B64toVal(Dstr.substring(off,off+2));
							off = off+2;
							if (!HD3str)
							{
								val = DeckFnc.HDxtoHD3(val);
							}
							
							// Each stack writes i+1 copies in a row, so the decoded deck holds
							// singles first, then pairs, triples and quads.
							for (k=0; k<=i; k++)
							{
								TmpDeck[ctr+k] = val;
							}
							
							ctr = ctr+i+1;
						}
					}
				}
				
				
				
				for (i=0; i<ctr; i++)
				{
					// Values above 3600 are zeroed before the CardData lookup, so its index stays
					// at most 3600; IDs without card data also become 0.
					if (TmpDeck[i] > 3600)
					{
						TmpDeck[i] = 0;
					}
					if (vrs.CardData[TmpDeck[i]].CardID == 0)
					{
						TmpDeck[i] = 0;
					}

				}
				
				// check stock //
				

				boolean stackfound = false;
				int[] IDs = new int[60];
				int[] STKs = new int[60];
				for (i=0; i<60; i++)
				{
					IDs[i] = 0;
					STKs[i] = 0;
				}
				
				for (i=0; i<ctr; i++)
				{
					stackfound = false;
					if (TmpDeck[i] > 0)
					{
						for (j=0; j<60; j++)
						{
							if (IDs[j] == TmpDeck[i])
							{
								stackfound = true;
								STKs[j]++;
								break;
							}
						}
						
						if (!stackfound)
						{
							for (j=0; j<60; j++)
							{
								if (IDs[j] == 0)
								{
									IDs[j] = TmpDeck[i];
									STKs[j] = 1;
									break;
								}
							}
						}
					}
				}

				// Error 0 is set when any ID needs more copies than vrs.BaseStock holds, and the
				// decoded deck is still kept.
				for (i=0; i<60; i++)
				{
					if (IDs[i] > 0)
					{
						if (vrs.BaseStock[IDs[i]] < STKs[i])
						{
							error = 0;
						}
					}
					
				}
				
			}
		}
		
		
		// Only Target -1 publishes the result; other targets just set vrs.DstrError.
		if (Target == -1)
		{
			for (i=0; i<60; i++)
			{
				vrs.TmpDeck[i] = TmpDeck[i];
			}
			vrs.TmpBaseEng = Eng;
			
		}

		
		vrs.DstrError = error;
		
		if (error >= 0)
		{
			if (error == 0) { Util.Trace("Dstr proc error ",error+" = deck contains cards player doesn't have"); }
			if (error == 1) { Util.Trace("Dstr proc error ",error+" = invalid deckstring format"); }
			if (error == 2) { Util.Trace("Dstr proc error ",error+" = invalid deckstring initer"); }
			if (error == 3) { Util.Trace("Dstr proc error ",error+" = invalid deckstring format"); }
		}
			
	}


	/**
	 * Encodes vrs.EditDeck into vrs.EditDeckString in the layout DeckStrToCards reads. It writes
	 * the marker vrs.B64[21+engine], then four characters counting stacks of exactly one to four
	 * copies, then two characters per stack for each stack size in order. Here vrs.DstrError 0
	 * means success and 1 means fewer than 40 cards, which leaves the string empty.
	 */
	public static void CardsToDeckString(int Target)
	{
	
		int i, j, ctr, id = 0;
		int Eng = 0;
		int[] Deck = new int[60];
		int[] STKs = new int[60];
		boolean stackfound = false;
		String Dstr = "";
		int error = 0;

		for (i=0; i<60; i++)
		{
			Deck[i] = 0;
			STKs[i] = 0;
		}
		
		ctr = 0;
		if (Target == -1)
		{
			
			for (i=0; i<60; i++)
			{

				id = vrs.EditDeck[i];
				if (id > 0)
				{
					ctr++;
					stackfound = false;
					for (j=0; j<60; j++)
					{
						if (Deck[j] == id)
						{
							stackfound = true;
							STKs[j]++;
							break;
						}
					}
					
					if (!stackfound)
					{
						for (j=0; j<60; j++)
						{
							if (Deck[j] == 0)
							{
								Deck[j] = id;
								STKs[j] = 1;
								break;
							}
						}
					}
						
				}
			}
			Eng = vrs.EditBaseEng;
		}
		
		// Any Target other than -1 leaves ctr at 0 and so always ends in error 1.
		if (ctr < 40)
		{
			error  =1;
		}
		else
		{ 
			Dstr = vrs.B64[21+Eng];
			
			
			for (i=0; i<4; i++)
			{
				ctr = 0;
				for (j=0; j<60; j++)
				{
					if (STKs[j] == i+1)
					{
						ctr++;
					}
					
				}
				Dstr = Dstr + vrs.B64[ctr];
			}
			
			for (i=0; i<4; i++)
			{
				for (j=0; j<60; j++)
				{
					if (STKs[j] == i+1)
					{
						// Each ID is written as ID/64 then ID%64, e.g. 197 gives the characters at
						// indices 3 and 5; two characters cover IDs below 64*64=4096.
						id = (int)Math.floor(Deck[j]/64.0f);
						Dstr = Dstr + vrs.B64[id];
						id = Deck[j]%64;
						Dstr = Dstr + vrs.B64[id];
					}
				}
			}
		
		}

		if (Target == -1)
		{
			vrs.EditDeckString = Dstr;
		}

		
		vrs.DstrError = error;
		
	}



	
}

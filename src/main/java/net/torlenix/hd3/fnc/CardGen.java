package net.torlenix.hd3.fnc;

import net.torlenix.hd3.vrs;

public class CardGen {

	private static int PSize = 1000;
	private static int[] Pool = new int[PSize];
	/**
	 * Indices into vrs.CardData, compared with the search index i.
	 */
	private static int[] TriStructs = {208,611,1005,1409,1815,2212,2609,3013};
	private static int[] Engineers = {16,414,811,1215,1617,2016,2415,0};
	public static int Ship = 0;
	public static int EngStruct = 1;
	public static int MscStruct = 2;
	public static int Action = 3;

	/**
	 * Parallel arrays of eight read by CardSearch; they must be set before every call.
	 */
	private static int[] Subs = {};
	private static double[] Mods = {};

	public static int CardGenerator(int ctype, int r1, int r2, int size, int ttc, int lvl)	{

		int cardID = 0;
		//Get the maximum Rarity this card may be
		int maxRar = 0;

		// Rarity cap: 0 or 1 up to level 15, 1 or 2 up to level 70 with a rising chance of 2, and
		// 3 above that.
		if(lvl <= 15) {
			maxRar = 0;
			if(Math.random() < 0.2) {maxRar++;} //20% chance for the next rarity
		} else if(lvl <= 40) {
			maxRar = 1;
			if(Math.random() < 0.2) {maxRar++;} //20% chance for the next rarity
		} else if(lvl <= 70) {
			maxRar = 1;
			if(Math.random() < 0.65) {maxRar++;}
		} else {
			maxRar = 3;
		}

		if(ctype == Ship) {
			if(size == 0) {Subs = new int[]{1,21,0,0,0,0,0,0}; Mods = new double[]{1,1,0,0,0,0,0,0};}
			if(size == 1) {Subs = new int[]{7,27,0,0,0,0,0,0}; Mods = new double[]{1,1,0,0,0,0,0,0};}
			if(size == 2) {Subs = new int[]{2,22,0,0,0,0,0,0}; Mods = new double[]{1,1,0,0,0,0,0,0};}
			if(size == 3) {Subs = new int[]{8,28,9,29,0,0,0,0}; Mods = new double[]{1,1,1.25,1.25,0,0,0,0};}
			if(size == 4) {Subs = new int[]{3,23,0,0,0,0,0,0}; Mods = new double[]{1,1,0,0,0,0,0,0};}
			if(size == 5) {Subs = new int[]{4,24,5,25,6,26,0,0}; Mods = new double[]{1.25,1.25,1,1,1,1,0,0};}

			cardID=CardSearch(ctype,r1,r2,maxRar);
			// if we got no card and single race was allowed get some card to spawn
			if(r2==0 && cardID==0)	{
				if(size == 0) {Subs = new int[]{1,21,7,27,2,22,0,0}; Mods = new double[]{2,2,1,1,1,1,0,0};}
				if(size == 1) {Subs = new int[]{7,27,1,21,9,29,0,0}; Mods = new double[]{2,2,1,1,1,1,0,0};}
				if(size == 2) {Subs = new int[]{2,22,1,21,3,23,0,0}; Mods = new double[]{2,2,1,1,1,1,0,0};}
				if(size == 3) {Subs = new int[]{8,28,9,29,7,27,0,0}; Mods = new double[]{2,2,2,2,1,1,0,0};}
				if(size == 4) {Subs = new int[]{3,23,2,22,4,24,0,0}; Mods = new double[]{2,2,1,1,1,1,0,0};}
				if(size == 5) {Subs = new int[]{4,24,2,22,3,23,0,0}; Mods = new double[]{2,2,1,1,1,1,0,0};}
				

				// The cap is raised by one per retry but never past 3.
				if(maxRar<3) {maxRar++;}
				cardID=CardSearch(ctype,r1,r2,maxRar);
				if(cardID==0) {
					if(maxRar<3) {maxRar++;}
					// 999 matches any subtype in CardSearch, so this last try accepts every card
					// within type, race and rarity.
					Subs = new int[]{999,0,0,0,0,0,0,0}; Mods = new double[]{1,0,0,0,0,0,0,0};
					cardID=CardSearch(ctype,r1,r2,maxRar);
				}
			}
		}
		if(ctype == EngStruct) {
			Subs = new int[]{41,0,0,0,0,0,0,0}; Mods = new double[]{1,0,0,0,0,0,0,0};
			if(maxRar < 2) {maxRar = 2;}
			cardID=CardSearch(ctype,r1,r2,maxRar);
		}
		if(ctype == MscStruct) {
			if(ttc == 0) {Subs = new int[]{42,43,44,45,0,0,0,0}; Mods = new double[]{1,1,0.5,0.75,0,0,0,0};}
			if(ttc == 1) {Subs = new int[]{42,43,44,45,0,0,0,0}; Mods = new double[]{0.75,1,0.5,0.75,0,0,0,0};}
			if(ttc == 2) {Subs = new int[]{42,43,44,45,0,0,0,0}; Mods = new double[]{1,0.25,0.25,1,0,0,0,0};}
			if(ttc == 3) {Subs = new int[]{42,43,44,45,0,0,0,0}; Mods = new double[]{0.75,1,0.75,0.5,0,0,0,0};}
			cardID=CardSearch(ctype,r1,r2,maxRar);
			// fail code
			if(r2==0 && cardID==0)	{
				if(maxRar<3) {maxRar++;}
				Subs = new int[]{999,0,0,0,0,0,0,0}; Mods = new double[]{1,0,0,0,0,0,0,0};
				cardID=CardSearch(ctype,r1,r2,maxRar);
			}
		}
		if(ctype == Action) {
			if(ttc == 0) {Subs = new int[]{61,62,63,64,65,66,67,68}; Mods = new double[]{1,0.75,1.5,0.75,1,1,0.5,1};}
			if(ttc == 1) {Subs = new int[]{64,66,61,67,68,0,0,0}; Mods = new double[]{1.25,1,0.75,0.5,0.5,0,0,0};}
			if(ttc == 2) {Subs = new int[]{62,65,61,68,0,0,0,0}; Mods = new double[]{1.25,1,0.75,0.5,0,0,0,0};}
			if(ttc == 3) {Subs = new int[]{66,61,63,68,0,0,0,0}; Mods = new double[]{1.25,1,0.75,0.5,0,0,0,0};}

			cardID=CardSearch(ctype,r1,r2,maxRar);
			// fail code
			if(r2==0 && cardID==0)	{
				if(maxRar<3) {maxRar++;}
				Subs = new int[]{999,0,0,0,0,0,0,0}; Mods = new double[]{1,0,0,0,0,0,0,0};
				cardID=CardSearch(ctype,r1,r2,maxRar);
			}
		}
		return cardID;
	}

	private static int CardSearch(int ctype, int r1, int r2, int rar) {
		boolean found;
		int c=0;
		double ctr=0;
		int i=0,j=0,r=0;
		int sc=0;
		int cardID=0;
		int sub=0;

		// figure out which cards are allowed based on type/subtype
		int IDstart = 0;
		int IDend = 400;
		if(ctype == Ship) 		{ IDstart = 1; 	IDend = 200;}
		if(ctype == EngStruct || ctype == MscStruct) 	{ IDstart = 200; 	IDend = 300;}
		if(ctype == Action) 	{ IDstart = 300; 	IDend = 400;}

        // Only the leading run of entries with both Subs and Mods above zero is used; the first
        // zero ends the list.
        for(i=0;i<8;i++) {
			if(Subs[i] > 0 && Mods[i] > 0) {
				sc++;
			} else {
				break;
			}
		}
		for(i=0;i<PSize;i++) {Pool[i] = 0;}

        // Two equal races below 9 are treated as a single race search.
        if(r1==r2 && r1 < 9) { r2=0; } // force this race check for bi->mono code
		for(r=0;r<9;r++) {
			// CardData is laid out in nine blocks of 400 per race; within a block ships use 1-199,
			// structs 200-299 and actions 300-399.
			for(i=(r*400)+IDstart;i<(r*400)+IDend;i++) {
				if(vrs.CardData[i].CardID > 0) {
					found = false;
					// match on the race block of this card == r1 OR DW returns true
					if((r1 == 9 && r2 == 9) || r1 == (r+1) ) {
						if(r1 == 9 && r2 == 9)
							found = true;
						else {
							// if race info came through and this card race is correct, return true
							if(r2 == 0 && ((vrs.CardData[i].MinRace == 0) || (vrs.CardData[i].MinRace == 9))) //check min race or DW
								found = true;
							// if we're supposed to find multi-color cards
							if(r1 < 9 && r2 > 0 && r2 < 9 && vrs.CardData[i].MinRace == r2) // check secondary race
								found = true;
						}
					}
					if(found  && vrs.CardData[i].Rarity > (rar)) { found = false; } // return false if this card's rarity is higher than allowed
					if(found) {
						// Drops the last digit of SubType, e.g. 4105 * .1 = 410.5, floored to 410,
						// which is what Subs entries are compared against.
						sub = (int)Math.floor(vrs.CardData[i].SubType * .1); //chop off the last digit
						// Engineer structs of subtype 410 skip the Subs and Mods weighting and go
						// in once each, unless the index is a tri-struct.
						if(sub == 410 && ctype==EngStruct)
						{
							//if it's a tri-struct, do NOT return it
							for(j=0;j<8;j++) {
								if (i==TriStructs[j]) { found = false; }
							}
							if(found) {
								Pool[c] = i;
								c++;
							}
							continue; // skip the other subtype tests, just add to pool
						}
						for(j=0;j<sc;j++) {
							// add this card to eligible card pool?
							if(sub==Subs[j] || Subs[j] == 999)
							{
								// add card to pool based on subtype mod
								ctr = Mods[j];
								// Weight by Mods: each whole unit adds one pool entry and the
								// remainder adds one more with that probability, so 1.25 gives one
								// entry plus a 25% chance of a second, and 0.5 gives a 50% chance
								// of one.
								while(ctr >= 1) {
									Pool[c] =i;
									c++;
									ctr = ctr-1;
								}
								if(Math.random() < ctr) { Pool[c]=i; c++;}
								break; // found the righ subtype, go back to looking for i cards
							}
						}
					}
				}
			}
		}

		// get a card from the pool
		if(c > 0) {
			// Get the index of the choosen card
			i = (int) Math.floor(Math.random()*c);
			cardID = Pool[i];
		}
		return cardID;
	}

	public static int TriEng(int r1, int r2, int r3, Boolean shp, boolean acti)
	{
		int cardID=0;
		acti=true;
		if(r3 != 9) {
			//Race combinations for each tri-struct
			int[] RC1={1,2,3,4,5,6,7,8};		// ship
			int[] RC2={2,5,4,6,8,7,3,1};		// neut
			int[] RC3={3,7,2,5,6,1,8,4};		// chac
			
			// remove the races not in this first action
			if(!acti && r1!=9 && r2!=9) {
				boolean[] keepIDs = {true,true,false,false,true,false,true,false};
				keepIDs[r1-1] = true;
				keepIDs[r2-1] = true;
				for(int i=0; i<8; i++) {
					if(!keepIDs[i]) {
						RC1[i] = -1;
						RC2[i] = -1;
						RC3[i] = -1;
					}
				}
			}
	
			// Tri-struct i belongs to races RC1[i], RC2[i] and RC3[i]; any two of them in either
			// order select it, e.g. races 1 and 3 give 208.
			for(int i=0;i<8;i++) {
				// check for RC1-2 or RC1-3 or RC2-3 and get tri-col cost for this card
				if (
				   (RC1[i] == r1 && RC2[i] == r2) || (RC1[i] == r2 && RC2[i] == r1)
				|| (RC1[i] == r1 && RC3[i] == r2) || (RC1[i] == r2 && RC3[i] == r1)
				|| (RC3[i] == r1 && RC2[i] == r2) || (RC3[i] == r2 && RC2[i] == r1)
				) {
					cardID = TriStructs[i];
					break;
				}
			}
		} else { // no race information, do it randomly
			if(shp)
			{
				// Engineers[7] is 0, so one draw in eight returns no card.
				cardID=Engineers[(int) Math.floor(Math.random()*8)];
			} else {
				// randomly return if should we return a Tri Struct or not
				if(!(Math.random() < 0.5) && acti)
				{
					cardID=TriStructs[(int) Math.floor(Math.random()*8)];
				} else {
					double rnd = Math.random();
					if(rnd < 0.25) { cardID=208; }
					else { if(rnd < 0.5) { cardID=611; } else { if(rnd < 0.75) { cardID=1815; } else { cardID=2609; } } }
				}
			}
		}
		return cardID;
	}

}

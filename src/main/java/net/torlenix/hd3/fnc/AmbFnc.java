/*
 * Produces repeatable random ambush results from a seed: either one dropped card, or a line-up of
 * seven enemy ships for a race and level. Both generators reset the cursor and refill a shared
 * static table of 100 pseudo-random numbers, so the same seed gives the same result. Results are
 * not returned but left in static fields, encoded with Msc.RndEncr. Each call overwrites them, so
 * they must be read before the next call.
 */
package net.torlenix.hd3.fnc;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.rdr.Util;
import net.torlenix.hd3.vrs;

public class AmbFnc{
	/**
	 * One encoded card ID per slot; slots that stay empty hold the encoding of 0.
	 */
	public static String[] ShipIDs = new String[7];

	public static String DropID = "";
	public static String DropAff = "";
	public static String DropVal = "";

	/**
	 * Filled by InitRnds and read in order by GenRnd through rndID; LastSeed keeps the generator
	 * state so the table can be refilled once used up.
	 */
	private static double[] rnd = new double[100];

	private static int rndID = 0;
	private static long LastSeed = 1;

	public static void GenAmbDrop(int type, int race, int lvl, int seed, boolean event){
		rndID = 0; 
		// A negative seed is replaced by a random one: floor(random·90000) lies in 0..89999, so
		// the seed lands in 10000..99999.
		if(seed < 0){
			seed = (int)Math.floor(Math.random() * 90000) + 10000;
		}
		InitRnds(seed);

		int crdType = 0;
		if(type == 1){
			crdType = 1;
		}

		int rar = 0;
		double rndRar = GenRnd();
		
		// At level 60 both this check and the next one apply, and both give rarity 1 when the roll
		// is below 0.30. At level 75, Elch ≈ 0.05, so a roll below 0.05 gives rarity 2, one below
		// 0.35 gives rarity 1, and anything else gives 0.
		if(lvl <= 60){
			if(rndRar < lvl * 0.005){
				rar = 1;
			}
		}
		if(lvl >= 60 && lvl < 90){
			double Elch = (lvl - 60) * 0.00333333;
			if(rndRar < Elch){
				rar = 2;
			}else if(rndRar >= Elch && rndRar < Elch + 0.30){
				rar = 1;
			}
		}
		if(lvl >= 90){
			if(rndRar < 0.10){
				rar = 2;
			}else if(rndRar < 0.40){
				rar = 1;
			}
		}

		int rndid = 0;

		// Rejection sampling: each draw gives an ID from race·400+1 to race·400+399, and it is set
		// back to 0 if the slot is empty, its rarity differs from rar, or (for type 1) its CrdType
		// differs or it has no MercData entry.
		while(vrs.CardData[rndid].CardID == 0){
			rndid = race * 400 + (int)Math.floor(GenRnd()*(400-1)) + 1;		

			if(vrs.CardData[rndid].CardID != 0){
				if(vrs.CardData[rndid].Rarity != rar){
					rndid = 0;
				}else if(crdType == 0 || crdType == vrs.CardData[rndid].CrdType){

				}else{
					rndid = 0;
				}
			}
			
			if(type == 1 && vrs.MercData[rndid].CardID == 0){
				rndid = 0;
			}
		}
		DropID = Msc.RndEncr(rndid);

		// For mercenary drops, MercGen runs with the same seed and two-character slices [2,4) and
		// [4,6) of its result are kept. For other types, DropAff and DropVal keep their earlier
		// values.
		if(type == 1){
			String mrcStr = MrcCrd.MercGen(rndid,-1,-1,seed);
			DropAff = mrcStr.substring(2,4);
			DropVal = mrcStr.substring(4,6);
		}
	}	

	public static void GenAmbShips(int type, int race, int lvl, int seed, boolean event){
		rndID = 0; 
		if(seed < 0){
			seed = (int)Math.floor(Math.random() * 90000) + 10000;
		}
		InitRnds(seed);

		// The level chooses a pattern of subtype codes for the seven slots, where 0 means an empty
		// slot. Levels above 150 match no range, so every slot stays empty.
		int[] subs = new int[7];

		if(lvl < 10){
			int[] pick = {0,0,1,0,1,0,0};
			subs =  pick;
		}
		if(lvl >= 10 && lvl < 20){
			int[] pick = {0,0,2,0,2,0,0};
			subs =  pick;
		}
		if(lvl >=20 && lvl < 30){
			int[] pick = {0,0,2,1,2,0,0};
			subs =  pick;
		}
		if(lvl >= 30 && lvl < 40){
			int[] pick = {0,0,2,3,2,0,0};
			subs =  pick;
		}
		if(lvl >= 40 && lvl < 50){
			int[] pick = {0,1,2,0,2,1,0};
			subs =  pick;
		}
		if(lvl >= 50 && lvl < 60){
			int[] pick = {0,0,2,4,2,0,0};
			subs =  pick;
		}
		
		if(lvl >= 60 && lvl < 70){
			int[] pick = {0,2,3,0,3,2,0};
			subs =  pick;
		}
		if(lvl >= 70 && lvl < 80){
			int[] pick = {0,1,2,3,2,1,0};
			subs =  pick;
		}
		if(lvl >= 80 && lvl < 90){
			int[] pick = {0,1,2,4,2,1,0};
			subs =  pick;
		}
		
		if(lvl >= 90 && lvl < 100){
			int[] pick = {0,2,3,3,3,2,0};
			subs =  pick;
		}
		if(lvl >= 100 && lvl < 110){
			int[] pick = {0,2,3,4,3,2,0};
			subs =  pick;
		}
		if(lvl >= 110 && lvl < 120){
			int[] pick = {0,2,3,5,3,2,0};
			subs =  pick;
		}

		if(lvl >= 120 && lvl < 130){
			int[] pick = {2,3,3,0,3,3,2};
			subs =  pick;
		}
		if(lvl >= 130 && lvl < 140){
			int[] pick = {2,3,4,0,4,3,2};
			subs =  pick;
		}
		if(lvl >= 140 && lvl <= 150){
			int[] pick = {2,3,4,5,4,3,2};
			subs =  pick;
		}
		

		
		int crd = -1;
		int[] list = new int[200];
		int ctr = 0;
		int i = 0;
		int sType = 0;
		
		for(int s = 0;s < 7; s++){
			crd = -1;
			if(subs[s] > 0){
				ctr = 0;
				// Only IDs race·400+1 to race·400+199 are scanned, so at most 199 candidates fit
				// the 200-entry list.
				for(i = 1 + race * 400; i < 200 + race * 400; i++){
					if(vrs.CardData[i].CardID > 0 && vrs.CardData[i].Rarity < 3){
						// Takes the tens digit part modulo 20; for example, SubType 235 gives 23,
						// then 3.
						sType = (int)Math.floor(vrs.CardData[i].SubType * 0.1) % 20;
						
						// Code 6 accepts any subtype; 1 needs 1; 3 needs 2; 5 needs 4 or 6; 2
						// needs 1, 7, 8 or 9; 4 needs 3 or 5.
						if(subs[s] == 6 || (subs[s] ==1 && sType == 1) || (subs[s] ==3 && sType == 2) || (subs[s] ==5 && (sType == 4 || sType == 6))){
							list[ctr] = i;
							ctr++;
						}else if(subs[s] ==2 && (sType == 1 || sType == 7 || sType == 8 || sType == 9) ||
									subs[s] ==4 && (sType == 3 || sType == 5)
								){
							list[ctr] = i;
							ctr++;
						}
					}
				}
				if(ctr == 0){
					Util.Trace("ambush ship generator didn't find any results for subtype ", subs[s]+", race : "+race+", type : "+type+", level : "+lvl+", seed : "+seed);
					// Index race selects a fixed fallback card, so this path expects race 0..8.
					if(subs[s] == 6){
						int[] spwns = {28, 426, 826, 1228, 1624, 2030, 2429, 2826, 3218};
						crd = spwns[race];
					}else{
						// retry this slot with the catch-all subtype
						subs[s] = 6;
						s--;
						continue;
					}	
				}else{
					// A single table draw picks one candidate uniformly.
					i = (int) Math.floor(GenRnd() * ctr);
					crd = list[i];
				}
			}
			if(crd <= 0){
				ShipIDs[s] = Msc.RndEncr(0);
			}else{
				ShipIDs[s] = Msc.RndEncr(crd);
			}
		}
	}

	/**
	 * Lehmer generator with multiplier 16807 and modulus 2³¹−1. The state advances once before the
	 * first value is stored. Seed 1 gives 16807, so the first stored value is 282475249/2147483647
	 * ≈ 0.1315.
	 */
	private static void InitRnds(long seed){
		long tmp = (seed * 16807) % 2147483647;
		for(int i = 0; i < 100; i++){
			tmp = (tmp * 16807) % 2147483647;
			rnd[i] = tmp / 2147483647.0;
		}
		LastSeed = tmp;
	}

	/**
	 * After the 100th value the table is refilled from LastSeed, so the sequence continues
	 * deterministically instead of repeating.
	 */
	private static double GenRnd(){
		double rndVal = rnd[rndID];
		rndID ++;
		if(rndID >= 100){
			rndID = 0;
			InitRnds(LastSeed);
		}
		return rndVal;
	}
}

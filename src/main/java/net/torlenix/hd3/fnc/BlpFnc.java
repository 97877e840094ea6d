/*
 * Produces reward card ids for two kinds of box: a single drop from GenBlpDrop and an eight-card
 * pack from GenBlpCards. Each result is published through the static DropID and CardIDs fields
 * after passing through Msc.RndEncr. Both generators reset the shared cursor and refill a
 * 100-value buffer from a Park-Miller sequence, then pull values in order through GenRnd. The seed
 * comes from the caller, or is a random five-digit number when the given seed is negative. Because
 * the buffer, cursor and outputs are static, the same seed and inputs reproduce the same result,
 * and each call overwrites what the previous call left.
 */
package net.torlenix.hd3.fnc;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.vrs;

/**
 * Generators for BoxLoots & BoxPacks
 */
public class BlpFnc
{

	// Output as encoded
	public static String[] CardIDs = new String[8];
	/**
	 * Encoded id of the last single drop, replaced on each GenBlpDrop call.
	 */
	public static String DropID = "";

	/**
	 * Buffer of 100 precomputed values in [0, 1); GenRnd hands them out in order and InitRnds
	 * refills it.
	 */
	private static double[] rnd = new double[100];
	/**
	 * Cursor into rnd, from 0 to 99; both generators set it to 0 before seeding so their draws
	 * start at the first buffered value.
	 */
	private static int rndID = 0;
	/**
	 * Last generator state reached by InitRnds, used as the seed for the next refill once all 100
	 * values are consumed.
	 */
	private static long LastSeed = (long)1;

	/**
	 * Box Loot gen
	 * @param type - type of box
	 * @param race - race
	 * @param lvl - full level
	 * @param seed - seed for random, negative for a random seed
	 * @param event - is it event?
	 */
	public static void GenBlpDrop(int type, int race, int lvl, int seed, boolean event)
	{
		// Reseting counter for randoms
		rndID = 0;

		// Random seed if none given
		if(seed < 0) seed = (int)Math.floor(Math.random() * 90000) + 10000;

		// Generating first 100 randoms
		InitRnds(seed);

		int crdType = 0; 	// Type of card, 0-any
		int rar = 0;
		// The first draw of the sequence decides rarity: 0 is common, 1 is gold and 2 is epic.
		double rndRar = GenRnd();

		// Gold chance grows by 0.5% per level, so at level 40 any draw below 0.2 gives gold.
		if(lvl <= 60) { if(rndRar < (lvl * 0.005)) rar = 1;	} 									// Gold  Chance
		// Epic chance grows by about 0.33% per level above 60, and gold takes the next 0.3 band.
		// At level 75 epic is below 0.05 and gold runs from 0.05 up to 0.35. At exactly level 60
		// this check and the previous one agree on gold below 0.3.
		if(lvl >= 60 && lvl < 90) { double Elch = (lvl - 60) * 0.00333333; if(rndRar < Elch) rar = 2; else if (rndRar >= Elch && rndRar < Elch + 0.3) rar = 1; } 	// Epic and gold chance
		// From level 90 on, epic is below 0.1, gold runs from 0.1 to 0.4, and anything else is
		// common.
		if(lvl >= 90) { if(rndRar < 0.1) rar = 2; else if (rndRar < 0.4) rar = 1; }			// Epic/Gold/Common

		// Search for a card of this race with the chosen rarity
		int rndid = 0;
		// Draws repeat until the index lands on a card entry with a nonzero CardID that passes the
		// filters. A rejected pick is set back to 0 so the loop condition is tested again.
		while(vrs.CardData[rndid].CardID == 0)
		{
			// The index lies in the race's block of 400, at offsets 1 to 399; for race 2 that is
			// 801 to 1199.
			rndid = (race * 400) + (int)Math.floor(GenRnd() * 399) + 1;
			if(vrs.CardData[rndid].CardID != 0)
			{
				// A card whose rarity differs from the rolled one is rejected, so rarity is fixed
				// by the first draw and only the card changes on retries.
				if(vrs.CardData[rndid].Rarity != rar) rndid = 0;				// Wrong rarity
				else
					if(crdType != 0 && crdType != vrs.CardData[rndid].CrdType)
						rndid = 0;												// Wrong cardtype
			}
		}

		// Finally
		DropID = Msc.RndEncr(rndid);
	}

	/**
	 * Box Pack gen
	 * @param type - type of box
	 * @param race - race
	 * @param lvl - full level
	 * @param seed - seed for random, negative for a random seed
	 * @param event - is it event?
	 */
	public static void GenBlpCards(int type, int race, int lvl, int seed, boolean event)
	{

		int i = 0;
		// Raw card indexes for each slot, kept until they are encoded into CardIDs at the end.
		int[] crdIDs = new int[8]; 	// Card indexes

		// Reseting counter for randoms
		rndID = 0;

		// Check seed
		if(seed < 0) seed = (int)Math.floor(Math.random() * 90000) + 10000;

		// Gen new randoms
		InitRnds(seed);

		// Check race
		if(race < 0 || race > 8) race = (int)Math.floor(GenRnd() * 9);

		// Generate cardset
		int[] pool = new int[0];

		// Get card tier from level
		int tier = 0;
		// Tier 0 is below level 60, tier 1 is 60 to 89 and tier 2 is 90 and up. Higher tiers
		// mostly add ids to the pools of slots 0, 1, 6 and 7.
		if(lvl >= 60 && lvl < 90) tier = 1;
		if(lvl >= 90) tier = 2;

		// Each of the eight slots picks one id from its own pool with one draw, so a pack uses
		// eight draws after the optional race draw.
		for(i = 0; i < 8; i++)
		{
			// Pick the card pool for this race and slot
			switch(race)
			{
				// Every race case sets a pool for all eight slots, so pool is never left empty.
				// The ids follow the same race*400 blocks that GenBlpDrop searches. Slots 0 to 3
				// sit near offset 0, slots 4 and 5 near offset 200, and slots 6 and 7 near offset
				// 300.
				case 0:
					if(i == 0) { if(tier == 0) pool = new int[]{1,2,6,7,9,28}; if(tier == 1) pool = new int[]{1,2,6,7,8,9,18,28}; if(tier == 2) pool = new int[]{1,2,6,7,8,9,10,18,28}; }
					if(i == 1) { if(tier == 0) pool = new int[]{3,16,21}; if(tier == 1) pool = new int[]{3,16,19,21}; if(tier == 2) pool = new int[]{3,15,16,19,21}; }
					if(i == 2) pool = new int[]{4,12};
					if(i == 3) pool = new int[]{5,14,27};
					if(i == 4) pool = new int[]{200, 202};
					if(i == 5) pool = new int[]{201, 203};
					if(i == 6) { if(tier == 0) pool = new int[]{304, 305}; if(tier == 1) pool = new int[]{300, 304, 305}; if(tier == 2) pool = new int[]{300, 304, 305, 306}; }
					if(i == 7) { if(tier == 0) pool = new int[]{301, 310}; if(tier == 1) pool = new int[]{301, 303, 310}; if(tier == 2) pool = new int[]{301, 303, 308, 310}; }
					break;
				case 1:
					if(i == 0) { if(tier == 0) pool = new int[]{401,425,426}; if(tier == 1) pool = new int[]{401,415,425,426}; if(tier == 2) pool = new int[]{401,402,415,425,426}; }
					if(i == 1) { if(tier == 0) pool = new int[]{403,404,408,414}; if(tier == 1) pool = new int[]{403,404,407,408,414}; if(tier == 2) pool = new int[]{403,404,407,408,413,414};}
					if(i == 2) pool = new int[]{405};
					if(i == 3) pool = new int[]{406,412,417};
					if(i == 4) pool = new int[]{600, 602};
					if(i == 5) pool = new int[]{601, 603};
					if(i == 6) { if(tier == 0) pool = new int[]{701, 710}; if(tier == 1) pool = new int[]{701, 704, 710}; if(tier == 2) pool = new int[]{701, 704, 708, 710}; }
					if(i == 7) { if(tier == 0) pool = new int[]{709, 712}; if(tier == 1) pool = new int[]{703, 709, 712}; if(tier == 2) pool = new int[]{703, 706, 709, 712}; }
					break;
				case 2:
					if(i == 0) { if(tier == 0) pool = new int[]{802, 814, 815, 825, 826}; if(tier == 1) pool = new int[]{802, 813, 814, 815, 825, 826}; if(tier == 2) pool = new int[]{801, 802, 813, 814, 815, 825, 826}; }
					if(i == 1) pool = new int[]{803, 804, 811};
					if(i == 2) pool = new int[]{805, 810};
					if(i == 3) pool = new int[]{806, 807, 817};
					if(i == 4) pool = new int[]{1000, 1002};
					if(i == 5) pool = new int[]{1001, 1003};
					if(i == 6) { if(tier == 0) pool = new int[]{1101, 1107, 1111}; if(tier == 1) pool = new int[]{1101, 1107, 1109, 1111}; if(tier == 2) pool = new int[]{1101, 1107, 1109, 1111, 1112}; }
					if(i == 7) { if(tier == 0) pool = new int[]{1102, 1105}; if(tier == 1) pool = new int[]{1102, 1105, 1113}; if(tier == 2) pool = new int[]{1102, 1105, 1108, 1113}; }
					break;
				case 3:
					if(i == 0) { if(tier == 0) pool = new int[]{1201, 1202, 1204, 1217, 1228}; if(tier == 1) pool = new int[]{1201, 1202, 1203, 1204, 1217, 1228}; if(tier == 2) pool = new int[]{1201, 1202, 1203, 1204, 1217, 1218, 1228}; }
					if(i == 1) { if(tier == 0) pool = new int[]{1214, 1215, 1227}; if(tier == 1) pool = new int[]{1214, 1215, 1227}; if(tier == 2) pool =new int[]{1207, 1214, 1215, 1227}; }
					if(i == 2) pool = new int[]{1209, 1213};
					if(i == 3) pool = new int[]{1211, 1219, 1220};
					if(i == 4) pool = new int[]{1400, 1402};
					if(i == 5) pool = new int[]{1401, 1403};
					if(i == 6) { if(tier == 0) pool = new int[]{1500, 1501}; if(tier == 1) pool = new int[]{1500, 1501, 1502}; if(tier == 2) pool = new int[]{1500, 1501, 1502, 1508}; }
					if(i == 7) { if(tier == 0) pool = new int[]{1506, 1512}; if(tier == 1) pool = new int[]{1506, 1509, 1512}; if(tier == 2) pool = new int[]{1503, 1506, 1509, 1512}; }
					break;
				case 4:
					if(i == 0) { if(tier == 0) pool = new int[]{1601, 1610, 1611, 1616, 1624}; if(tier == 1) pool = new int[]{1601, 1602, 1610, 1611, 1616, 1624}; if(tier == 2) pool = new int[]{1601, 1602, 1610, 1611, 1616, 1618, 1624}; }
					if(i == 1) { if(tier == 0) pool = new int[]{1603, 1614, 1617}; if(tier == 1) pool = new int[]{1603, 1614, 1617, 1619}; if(tier == 2) pool = new int[]{1603, 1604, 1614, 1617, 1619}; }
					if(i == 2) pool = new int[]{1605, 1612, 1613};
					if(i == 3) pool = new int[]{1606, 1615, 1623};
					if(i == 4) pool = new int[]{1800, 1802};
					if(i == 5) pool = new int[]{1801, 1803};
					if(i == 6) { if(tier == 0) pool = new int[]{1901, 1903}; if(tier == 1) pool = new int[]{1901, 1903, 1914}; if(tier == 2) pool = new int[]{1901, 1902, 1903, 1914}; }
					if(i == 7) { if(tier == 0) pool = new int[]{1911, 1915, 1916}; if(tier == 1) pool = new int[]{1900, 1911, 1915, 1916}; if(tier == 2) pool = new int[]{1900, 1909, 1911, 1915, 1916}; }
					break;
				case 5:
					if(i == 0) { if(tier == 0) pool = new int[]{2001, 2003, 2009, 2018, 2019, 2020, 2030}; if(tier == 1) pool = new int[]{2001, 2003, 2009, 2018, 2019, 2020, 2024, 2030}; if(tier == 2) pool = new int[]{2001, 2002, 2003, 2009, 2018, 2019, 2020, 2024, 2030}; }
					if(i == 1) { if(tier == 0) pool = new int[]{2004, 2005, 2015, 2016, 2022, 2026}; if(tier == 1) pool = new int[]{2004, 2005, 2015, 2016, 2022, 2023, 2026}; if(tier == 2) pool = new int[]{2004, 2005, 2006, 2015, 2016, 2022, 2023, 2026}; }
					if(i == 2) pool = new int[]{2010, 2014, 2021};
					if(i == 3) pool = new int[]{2025, 2029};
					if(i == 4) pool = new int[]{2200, 2202};
					if(i == 5) pool = new int[]{2201, 2203};
					if(i == 6) { if(tier == 0) pool = new int[]{2300, 2303}; if(tier == 1) pool = new int[]{2300, 2303, 2310}; if(tier == 2) pool = new int[]{2300, 2303, 2309, 2310}; }
					if(i == 7) { if(tier == 0) pool = new int[]{2304, 2306}; if(tier == 1) pool = new int[]{2304, 2306, 2308}; if(tier == 2) pool = new int[]{2304, 2306, 2308, 2312}; }
					break;
				case 6:
					if(i == 0) { if(tier == 0) pool = new int[]{2401, 2412, 2416}; if(tier == 1) pool = new int[]{2401, 2412, 2416, 2417}; if(tier == 2) pool = new int[]{2401, 2402, 2412, 2416, 2417}; }
					if(i == 1) { if(tier == 0) pool = new int[]{2405, 2415, 2421, 2422}; if(tier == 1) pool = new int[]{2405, 2415, 2421, 2422, 2428}; if(tier == 2) pool = new int[]{2405, 2407, 2415, 2421, 2422, 2428}; }
					if(i == 2) pool = new int[]{2414, 2423};
					if(i == 3) pool = new int[]{2406, 2413};
					if(i == 4) pool = new int[]{2600, 2602};
					if(i == 5) pool = new int[]{2601, 2603};
					if(i == 6) pool = new int[]{2700, 2703, 2705};
					if(i == 7) pool = new int[]{2707, 2710};
					break;
				case 7:
					if(i == 0) { if(tier == 0) pool = new int[]{2801, 2802, 2804, 2805, 2826}; if(tier == 1) pool = new int[]{2801, 2802, 2803, 2804, 2805, 2826}; if(tier == 2) pool = new int[]{2801, 2802, 2803, 2804, 2805, 2807, 2826}; }
					if(i == 1) { if(tier == 0) pool = new int[]{2808, 2811, 2814, 2825}; if(tier == 1) pool = new int[]{2808, 2811, 2813, 2814, 2825}; if(tier == 2) pool = new int[]{2808, 2811, 2812, 2813, 2814, 2825}; }
					if(i == 2) pool = new int[]{2809, 2810, 2815};
					if(i == 3) { if(tier == 0) pool = new int[]{2816, 2818, 2820, 2821, 2822, 2823}; if(tier == 1) pool = new int[]{2816, 2817, 2818, 2820, 2821, 2822, 2823}; if(tier == 2) pool = new int[]{2816, 2817, 2818, 2819, 2820, 2821, 2822, 2823}; }
					if(i == 4) pool = new int[]{3000};
					if(i == 5) pool = new int[]{3001};
					if(i == 6) pool = new int[]{3100, 3101, 3103, 3105};
					if(i == 7) pool = new int[]{3102, 3104, 3106};
					break;
				case 8:
					if(i == 0) pool = new int[]{3202, 3203, 3207, 3214};
					if(i == 1) pool = new int[]{3209, 3215};
					if(i == 2) pool = new int[]{3206, 3210, 3216};
					if(i == 3) pool = new int[]{3201, 3208, 3211, 3213, 3217};
					if(i == 4) pool = new int[]{3401};
					if(i == 5) pool = new int[]{3402};
					if(i == 6) pool = new int[]{3500, 3511, 3512, 3515};
					if(i == 7) pool = new int[]{3509, 3510, 3513, 3514, 3517};
					break;
			}
			// Choose idx
			int pSize = pool.length;
			// Draws are below 1, so the index stays inside the pool. With three entries, a draw of
			// 0.7 gives floor(2.1) = 2, the third entry.
			crdIDs[i] = pool[(int)Math.floor(GenRnd() * pSize)];
		}

		// Finally
		for(i = 0; i < 8; i++) CardIDs[i] = Msc.RndEncr(crdIDs[i]);

	}

	//------------------------------------------------------------
	//											Park-Miller random generator
	//------------------------------------------------------------

	// Inits 100 randoms
	private static void InitRnds(long seed)
	{
		// Park-Miller step with multiplier 16807 and modulus 2^31 - 1. The product fits in a long
		// because the state stays below the modulus.
		long tmp = (seed * 16807) % 2147483647l;
		for(int i = 0; i < 100; i++)
		{
			// The state is advanced before each store, so rnd[0] is the seed after two steps.
			tmp = (tmp * 16807) % 2147483647l;
			// Dividing by the modulus maps the state into [0, 1), because the state is always
			// below the modulus.
			rnd[i] = (tmp / 2147483647.0) ;
		}
		LastSeed = tmp;
	}

	// Generate one (and reinit randoms if needed)
	private static double GenRnd()
	{
		double rndVal = rnd[rndID];
		rndID++;
		// When the last buffered value is handed out, the buffer is refilled from LastSeed, so the
		// sequence continues instead of repeating the same 100 values.
		if(rndID >= 100)
		{
			rndID = 0;
			InitRnds(LastSeed);
		}
		// The value was read before the refill, so refilling never changes the number returned.
		return rndVal;
	}

};

/*
 * Keeps nine fixed lists of opponent IDs, one per race index 0 to 8, and serves an
 * opponent-selection screen from them: checking an ID, cycling through a race's list, picking a
 * starting opponent and looking up a difficulty tier. Init must run before DiffTier, because Init
 * replaces each placeholder Tiers_ array with values read from vrs.BaseStock, position by
 * position, in step with the matching Opps_ list. ValidOpp, DiffTier and OppScrolling all go
 * through GenLocalArray, which rebuilds the shared scratch array LocalArray for the requested race
 * on every call. DeckGen maps an opponent ID to a hard-coded encoded deck string, and
 * DeckStrToCards decodes it into vrs.TmpDeck and vrs.TmpBaseEng.
 */
package net.torlenix.hd3.fnc;

import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.vrs;

/**
 * All members are static, so the whole program shares one set of opponent tables and one scratch
 * LocalArray.
 */
public class TctFnc {
	
	/**
	 * Per-race switch, indexed by race 0 to 8. A value above zero lets Init build that race's tier
	 * array and lets InitialOppSelection return an ID. With zero, the tiers stay at {-1} and the
	 * initial selection is -1. It is public, so other code can change these values before Init or
	 * selection runs.
	 */
	public static int[]	RaceOppCtr	= {8, 8, 8, 8, 8, 8, 8, 8, 8};
	
	/**
	 * Scratch copy of one race's opponent list. It starts empty, and every lookup method
	 * overwrites it, so it only ever reflects the race most recently asked about.
	 */
	private static int[]	LocalArray	= new int[0];
	
	/**
	 * Opponent IDs per race, in the order used for scrolling. Position i lines up with position i
	 * of the matching Tiers_ array, and entry 0 is the initial selection. Every ID listed here has
	 * its own case in DeckGen.
	 */
	private static int[]	Opps_HU		= {29, 215, 30, 31, 313, 32, 34, 33};
	private static int[]	Opps_CA		= {427, 614, 428, 429, 715, 430, 432, 431};
	private static int[]	Opps_XY		= {827, 1014, 828, 829, 1116, 830, 832, 831};
	private static int[]	Opps_CC		= {1229, 1412, 1230, 1231, 1514, 1232, 1234, 1233};
	private static int[]	Opps_RV		= {1625, 1818, 1626, 1627, 1918, 1628, 1630, 1629};
	private static int[]	Opps_MT		= {2031, 2216, 2032, 2033, 2314, 2034, 2036, 2035};
	private static int[]	Opps_TM		= {2430, 2612, 2431, 2432, 2716, 2433, 2435, 2434};
	private static int[]	Opps_RD		= {2827, 3014, 2828, 2829, 3115, 2830, 2832, 2831};
	private static int[]	Opps_AR		= {3219, 3220, 3221, 3222, 3223, 3518, 3519, 3520};
	
	/**
	 * Placeholders until Init replaces each one with an array as long as its Opps_ list. A race
	 * whose RaceOppCtr entry is zero keeps this single -1 entry.
	 */
	private static int[]	Tiers_HU	= {-1};
	private static int[]	Tiers_CA	= {-1};
	private static int[]	Tiers_XY	= {-1};
	private static int[]	Tiers_CC	= {-1};
	private static int[]	Tiers_RV	= {-1};
	private static int[]	Tiers_MT	= {-1};
	private static int[]	Tiers_TM	= {-1};
	private static int[]	Tiers_RD	= {-1};
	private static int[]	Tiers_AR	= {-1};
	
	/**
	 * Fills each enabled race's Tiers_ array by looking up every opponent ID of that race in
	 * vrs.BaseStock. It reassigns the arrays rather than editing them, so calling it again
	 * rebuilds them from the current base stock.
	 */
	public static void Init ()
	{
	      int i;
	      
	      // Runs before any of the loops below read vrs.BaseStock, so those reads see the stock as
	      // it stands after this call.
	      Plr.GenBaseStock(-1, false, true);
	      
	      // Generate the Tiers_ arrays from the base stock
	      if (RaceOppCtr[0] > 0)
	      {
	            // The tier array gets the same length as the ID list, so index i names the same
	            // opponent in both; DiffTier depends on this pairing. For example, Tiers_HU[1]
	            // takes vrs.BaseStock[215], because Opps_HU[1] is 215.
	            Tiers_HU = new int[Opps_HU.length];
	            for (i = 0; i < Opps_HU.length; i++)
	            {
	                  Tiers_HU[i] = vrs.BaseStock[Opps_HU[i]];
	            }
	      }
	      // The same pattern is repeated for races 1 to 8, and each block is gated only by its own
	      // counter.
	      if (RaceOppCtr[1] > 0)
	      {
	            Tiers_CA = new int[Opps_CA.length];
	            for (i = 0; i < Opps_CA.length; i++)
	            {
	                  Tiers_CA[i] = vrs.BaseStock[Opps_CA[i]];
	            }
	      }
	      if (RaceOppCtr[2] > 0)
	      {
	            Tiers_XY = new int[Opps_XY.length];
	            for (i = 0; i < Opps_XY.length; i++)
	            {
	                  Tiers_XY[i] = vrs.BaseStock[Opps_XY[i]];
	            }
	      }
	      if (RaceOppCtr[3] > 0)
	      {
	            Tiers_CC = new int[Opps_CC.length];
	            for (i = 0; i < Opps_CC.length; i++)
	            {
	                  Tiers_CC[i] = vrs.BaseStock[Opps_CC[i]];
	            }
	      }
	      if (RaceOppCtr[4] > 0)
	      {
	            Tiers_RV = new int[Opps_RV.length];
	            for (i = 0; i < Opps_RV.length; i++)
	            {
	                  Tiers_RV[i] = vrs.BaseStock[Opps_RV[i]];
	            }
	      }
	      if (RaceOppCtr[5] > 0)
	      {
	            Tiers_MT = new int[Opps_MT.length];
	            for (i = 0; i < Opps_MT.length; i++)
	            {
	                  Tiers_MT[i] = vrs.BaseStock[Opps_MT[i]];
	            }
	      }
	      if (RaceOppCtr[6] > 0)
	      {
	            Tiers_TM = new int[Opps_TM.length];
	            for (i = 0; i < Opps_TM.length; i++)
	            {
	                  Tiers_TM[i] = vrs.BaseStock[Opps_TM[i]];
	            }
	      }
	      if (RaceOppCtr[7] > 0)
	      {
	            Tiers_RD = new int[Opps_RD.length];
	            for (i = 0; i < Opps_RD.length; i++)
	            {
	                  Tiers_RD[i] = vrs.BaseStock[Opps_RD[i]];
	            }
	      }
	      if (RaceOppCtr[8] > 0)
	      {
	            Tiers_AR = new int[Opps_AR.length];
	            for (i = 0; i < Opps_AR.length; i++)
	            {
	                  Tiers_AR[i] = vrs.BaseStock[Opps_AR[i]];
	            }
	      }
	}
	
	/**
	 * Returns true only when race is within 0 to 8, crrOpp is non-negative, and crrOpp appears in
	 * that race's list. For example, ValidOpp(1, 429) is true, while ValidOpp(0, 429) is false
	 * because 429 belongs to race 1.
	 */
	public static boolean ValidOpp (int race, int crrOpp)
	{
	      boolean valid = true;
	      
	      // Sanity check
	      if (race < 0 || race > 8 || crrOpp < 0)
	      {
	            // Returning early here skips GenLocalArray, so LocalArray keeps whatever the
	            // previous call left in it.
	            valid = false;
	      }
	      
	      else
	      {
	            int i;
	            int crrIndex;
	            
	            // Get the array of Local opponents
	            GenLocalArray(race);
	            
	            // Search for the Opp ID in the array
	            crrIndex = -1;
	            // There is no break, so crrIndex ends at the last match; only whether it is
	            // negative matters here.
	            for (i = 0; i < LocalArray.length; i++)
	            {
	                  if (LocalArray[i] == crrOpp)
	                  {
	                        crrIndex = i;
	                  }
	            }
	            if (crrIndex < 0)
	            {
	                  valid = false;
	            }
	      }
	      return valid;
	}
	
	/**
	 * Finds opp's position in the race's ID list and returns the tier stored at the same position,
	 * capped at 4. It returns -1 when race is outside 0 to 8, opp is negative or opp is not in the
	 * list. For example, if Init stored 7 in Tiers_HU[1], then DiffTier(215, 0) returns 4.
	 */
	public static int DiffTier (int opp, int race)
	{
		  int oppTier = -1;
		  
		  // Sanity check
		  if (race >= 0 && race <= 8 && opp >= 0)
		  {
		        int i;
		        
		        // Get the array of Local opponents
		        GenLocalArray(race);
		        
		        // Get the tier number for the desired Local Opp ID 
		        for (i = 0; i < LocalArray.length; i++)
		        {
		              // A found position i is used directly as an index into that race's Tiers_
		              // array, which relies on Init having built it to the Opps_ length. The break
		              // stops the search at the first match.
		              if (LocalArray[i] == opp)
		              {
		                    if (race == 0)
		                    {
		                       oppTier = Tiers_HU[i];
		                    }
		                    if (race == 1)
		                    {
		                       oppTier = Tiers_CA[i];
		                    }
		                    if (race == 2)
		                    {
		                       oppTier = Tiers_XY[i];
		                    }
		                    if (race == 3)
		                    {
		                       oppTier = Tiers_CC[i];
		                    }
		                    if (race == 4)
		                    {
		                       oppTier = Tiers_RV[i];
		                    }
		                    if (race == 5)
		                    {
		                       oppTier = Tiers_MT[i];
		                    }
		                    if (race == 6)
		                    {
		                       oppTier = Tiers_TM[i];
		                    }
		                    if (race == 7)
		                    {
		                       oppTier = Tiers_RD[i];
		                    }
		                    if (race == 8)
		                    {
		                       oppTier = Tiers_AR[i];
		                    }
		                    break;
		              }
		        }
		  }
		  // Cap the tier at 4
		  if (oppTier > 4)
		  {
			  oppTier = 4;
	      }
	      // There is only an upper cap, so -1 and any other value at or below 4 are returned
	      // unchanged.
	      return oppTier;
	}
	
	/**
	 * Rebuilds LocalArray as an element-by-element copy of the race's Opps_ array. Because it is a
	 * copy, callers cannot alter the Opps_ tables through LocalArray.
	 */
	private static void GenLocalArray (int race)
	{
	      int i;
	      
	      // Resetting to empty first means a race outside 0 to 8 matches no case and leaves
	      // LocalArray empty. Callers treat an empty array as "not found" instead of reusing the
	      // previous race's list.
	      LocalArray = new int[0];
	      
	      switch (race)
	      {
	            case 0:
	                  LocalArray = new int[Opps_HU.length];
	                  for (i = 0; i < Opps_HU.length; i++)
	                  {
	                	  LocalArray[i] = Opps_HU[i];
	                  }
	                  break;
	            case 1:
	                  LocalArray = new int[Opps_CA.length];
	                  for (i = 0; i < Opps_CA.length; i++)
	                  {
	                	  LocalArray[i] = Opps_CA[i];
	                  }
	                  break;
	            case 2:
	                  LocalArray = new int[Opps_XY.length];
	                  for (i = 0; i < Opps_XY.length; i++)
	                  {
	                	  LocalArray[i] = Opps_XY[i];
	                  }
	                  break;
	            case 3:
	                  LocalArray = new int[Opps_CC.length];
	                  for (i = 0; i < Opps_CC.length; i++)
	                  {
	                      LocalArray[i] = Opps_CC[i];
	                  }
	                  break;
	            case 4:
	                  LocalArray = new int[Opps_RV.length];
	                  for (i = 0; i < Opps_RV.length; i++)
	                  {
	                      LocalArray[i] = Opps_RV[i];
	                  }
	                  break;
	                  
	            case 5:
	                  LocalArray = new int[Opps_MT.length];
	                  for (i = 0; i < Opps_MT.length; i++)
	                  {
	                      LocalArray[i] = Opps_MT[i];
	                  }
	                  break;
	            case 6:
	                  LocalArray = new int[Opps_TM.length];
	                  for (i = 0; i < Opps_TM.length; i++)
	                  {
	                      LocalArray[i] = Opps_TM[i];
	                  }
	                  break;
	            case 7:
	                  LocalArray = new int[Opps_RD.length];
	                  for (i = 0; i < Opps_RD.length; i++)
	                  {
	                      LocalArray[i] = Opps_RD[i];
	                  }
	                  break;
	            case 8:
	                  LocalArray = new int[Opps_AR.length];
	                  for (i = 0; i < Opps_AR.length; i++)
	                  {
	                      LocalArray[i] = Opps_AR[i];
	                  }
	                  break;
	      }
	}

	/**
	 * Steps cyclically through the race's list from crrOpp, backwards when prev is true and
	 * forwards otherwise. With race 0: from 29 going back it wraps to 33, from 33 going forward it
	 * wraps to 29, and from 215 going forward it gives 30. An unknown crrOpp gives the first ID,
	 * 29. Race is not range-checked here; an out-of-range race produces an empty LocalArray, so
	 * the result is -1.
	 */
	public static int OppScrolling (int race, int crrOpp, boolean prev)
	{
	      int i;
	      int crrIndex;
	      int oppID = -1;   // Default value (without scrolling) is "No Selected Opp" 
	      
	      // Get the array of Local opponents
	      GenLocalArray(race);
	      
	      // Only deal with arrays with at least one element 
	      if (LocalArray.length > 0)
	      {
	            // If there is only one Opponent, there is no scrolling
	            if (LocalArray.length == 1)
	            {
	                  // With a single entry there is nothing to cycle through, so crrOpp is
	                  // ignored and that entry is returned.
	                  oppID = LocalArray[0];
	            }
	            else
	            {
	                  // Search for the Opp ID in the array
	                  crrIndex = -1;
	                  // The last match wins; only the resulting index is used for the step below.
	                  for (i = 0; i < LocalArray.length; i++)
	                  {
	                        if (LocalArray[i] == crrOpp)
	                        {
	                              crrIndex = i;
	                        }
	                  }
	                  
	                  // No valid opponent was selected, return the top of the array
	                  if (crrIndex < 0)
	                  {
	                        oppID = LocalArray[0];
	                        return oppID;
	                  }
	                  // Scroll upwards
	                  else if (prev)
	                  {
	                        // Min opp, just go to Max
	                        if (crrIndex <= 0)
	                        {
	                              // Stepping back from the first entry wraps around to the last
	                              // one.
	                              oppID = LocalArray[LocalArray.length - 1];
	                              return oppID;
	                        }
	                        else
	                        {
	                              oppID = LocalArray[crrIndex - 1];
	                              return oppID;
	                        }
	                  }
	                  
	                  // Scroll downwards
	                  else
	                  {
	                        // Max opp, just go to Min
	                        if (crrIndex >= (LocalArray.length - 1))
	                        {
	                              // Stepping forward from the last entry wraps around to the first
	                              // one.
	                              oppID = LocalArray[0];
	                              return oppID;
	                        }
	                        else
	                        {
	                              oppID = LocalArray[crrIndex + 1];
	                              return oppID;
	                        }
	                  }
	            }
	      }
	      // Reached only when LocalArray is empty (giving -1) or has exactly one entry; every
	      // other path returns earlier.
	      return oppID;
	}
	
	/**
	 * Returns the first ID in the race's list if its RaceOppCtr entry is above zero, and -1
	 * otherwise. RaceOppCtr is indexed with race before any check, so callers must pass a value
	 * from 0 to 8.
	 */
	public static int InitialOppSelection (int race)
	{
	      int oppID = -1;
	      
	      if (RaceOppCtr[race] > 0)
	      {
	            switch (race)
	            {
	                  case 0:
	                        oppID = Opps_HU[0];
	                        break;
	                  case 1:
	                        oppID = Opps_CA[0];
	                        break;
	                  case 2:
	                        oppID = Opps_XY[0];
	                        break;
	                  case 3:
	                        oppID = Opps_CC[0];
	                        break;
	                  case 4:
	                        oppID = Opps_RV[0];
	                        break; 
	                  case 5:
	                        oppID = Opps_MT[0];
	                        break;
	                  case 6:
	                        oppID = Opps_TM[0];
	                        break;
	                  case 7:
	                        oppID = Opps_RD[0];
	                        break;
	                  case 8:
	                        oppID = Opps_AR[0];
	                        break;
	            }
	      }
	      return oppID;
	}
	
	/*	Deck string format:
	*
	*		char 0     : base energy + 21
	*		chars 1..4 : number of cards held once, twice, three and four times
	*		rest       : two-char card IDs, grouped in that order
	*/
	public static void DeckGen (int oppRace, int oppID)
	{
	      // The fallback string, used when oppID matches no case below, is identical to the one
	      // for opponent 29.
	      String dStr = "l25360b4Knw05040ciT4I393a0t3j3f020a03";
	      
	      // Generate the deck
	      switch (oppID)
	      {
	            // The cases are grouped by race in the same sets as the Opps_ arrays. Each case
	            // only selects a string; the single DeckStrToCards call at the end does the
	            // decoding for all of them.
	            case 29:
	                  dStr = "l25360b4Knw05040ciT4I393a0t3j3f020a03";
	                  break;
	            case 30:
	                  dStr = "l0609hf3f030c04050u3l3gfMcFcO4I390a";
	                  break;
	            case 31:
	                  dStr = "l0609A33f03040c050v0pyByAvt4I393a0a";
	                  break;
	            case 32:
	                  dStr = "l0808iQ034K4IlV3a040c0w0t3jjfnw0a393f";
	                  break;
	            case 33:
	                  dStr = "l0c06020wiQiT4K4I4R3a3b3804030x0a0t3j393f";
	                  break;
	            case 34:
	                  dStr = "l0a2501080g0c384K4M4I4R043b3a0y0a03393f";
	                  break;
	            case 215:
	                  dStr = "l2907HVHNMzIb4K020304050g0c3nK-3f3a4I0a08";
	                  break;
	            case 313:
	                  dStr = "l0709hfcz03040c3f4I4V3g3l0ucFcOfM0a39";
	                  break;
	            
	            case 427:
	                  dStr = "m15086n6FaZb0EF9z6H9p9q9wGe6k6i6l";
	                  break;
	            case 428:
	                  dStr = "m0609vjA0a-9o6h6v6I6C9B9p9q9w6i6k6l";
	                  break;
	            case 429:
	                  dStr = "m06096hEQGnaZ6Fa-6J6H9p9q9z9w6i6k6l";
	                  break;
	            case 430:
	                  dStr = "m0609Mva-9r6k6v6h6K6DL2Ic9p9q9w6l6i";
	                  break;
	            case 431:
	                  dStr = "m1a169q6IvNvjvk9rb8aZ6k6h6lyp6L6C9B9p9w6i";
	                  break;
	            case 432:
	                  dStr = "m07099raYa-b06u6x6j6M6k9p9w9o9q6i6l6h";
	                  break;
	            case 614:
	                  dStr = "m0708tSb4a-9w6m6u6j9C9zsppp9p6i6k6l";
	                  break;
	            case 715:
	                  dStr = "m050aj6nw9w6F6lbbb39A6BiYl_9p9q6i6k";
	                  break;
	            
	            case 827:
	                  dStr = "n0509HXI3MBcyhecXfFfGfOL3hfcAcBcG";
	                  break;
	            case 828:
	                  dStr = "n0c06fJhffOfEcxcJczcAcBcGcNhmcYm2j9hcfFfG";
	                  break;
	            case 829:
	                  dStr = "n2708cDcCMBHXcyczcAcBfOcZcXENL3cGfFfGhf";
	                  break;
	            case 830:
	                  dStr = "n0809hsvjA0fOcycMczcAc_cSfQcGyEvLhffFfG";
	                  break;
	            case 831:
	                  dStr = "n1827fHMAcMcKhfhcfGfEfOL2fFc-cXHPcxczcGEN";
	                  break;
	            case 832:
	                  dStr = "n0709fHhmhfhccDcycKd0fFfGfEfOcxczcAcG";
	                  break;
	            case 1014:
	                  dStr = "n4d04fRcNcDcChfhcEFBycxcycGczcBfOfGcHcLcTfSENfF";
	                  break;
	            case 1116:
	                  dStr = "n0709vjvkcycMczcAfOcSfQhsyEvLhfcGfFfG";
	                  break;
	            
	            case 1229:
	                  dStr = "o4906iWiNiTi_tSnwp1nxntiQiVj3iXjdj7sglVm0lW";
	                  break;
	            case 1230:
	                  dStr = "o0907BIGjnslZiQiNiXj3iPjej8m3EJlVlWiV";
	                  break;
	            case 1231:
	                  dStr = "o040bnwiNi-iVjfj5L53j0t0slVlW39iQj3";
	                  break;
	            case 1232:
	                  dStr = "o0709tStRnwm0j2iQiXj7jgjdm1sgprlVlWiV";
	                  break;
	            case 1233:
	                  dStr = "o1718lUnwj3lWcxiTi-iXhmm2jhfJlVm0j9cYiQ";
	                  break;
	            case 1234:
	                  dStr = "o0827lXntnuiNj2iXiVj3lUi-jilVlWm0nwiQiT";
	                  break;
	            case 1412:
	                  dStr = "o0a07javjvmnwntnsm0iXiVj3iUm4l-ysvslViQ";
	                  break;
	            case 1514:
	                  dStr = "o0907HYHQnwiQiXj3iNiTm0nGL6KXMClVlWiV";
	                  break;
	            
	            case 1625:
	                  dStr = "p0907shsatRtKp3pdp5p6p1ppsptS9zs9p2p4";
	                  break;
	            case 1626:
	                  dStr = "p0d05tStRMDHRsap1p2p3pdpjp5p6pcpqsnsoKYs9";
	                  break;
	            case 1627:
	                  dStr = "p0708m0tRp3p2iQiVnwprsgm1lVj7jdsaj3";
	                  break;
	            case 1628:
	                  dStr = "p0e05tRtS6ib1s9sashp1p2p3pdpcp5pjpppssp9z9C";
	                  break;
	            case 1629:
	                  dStr = "p0d06pmt_tSB-Bzshsas8p1p2p3pdp5ptEO9zs9p4pn";
	                  break;
	            case 1630:
	                  dStr = "p4a24p1p4pepbtRtYtSpnphpjp2p3pdp5sbs8s9sashpu";
	                  break;
	            case 1818:
	                  dStr = "p0e04pktS4M0np1p2pdp4p5p6satRtKpasq3ms9sh";
	                  break;
	            case 1918:
	                  dStr = "p0907BDp1pbp3pdshtRp2p6t_pmEOEFs9satS";
	                  break;
	            
	            case 2031:
	                  dStr = "q2509vwvrA0A1vkvlvmvLzZfQcSypyqyxvjvu";
	                  break;
	            case 2032:
	                  dStr = "q0a07A34KA0yxvjvkvlvmvJvuvtvMyByA0pypyq";
	                  break;
	            case 2033:
	                  dStr = "q050a9qA0zZvlvmvN6C6Iypyqyx9B6ivjvu";
	                  break;
	            case 2034:
	                  dStr = "q0727vjyxBIEGvkvmA0ypyqvOBWB_EPyAvlvu";
	                  break;
	            case 2035:
	                  dStr = "q2d060vvJA3A00p0ayxyo394KvjvkvlvmvuvPvtvMyByAyp";
	                  break;
	            case 2036:
	                  dStr = "q0908yryuyqA0A1vjvkvmvCvQypyxyovlvwvuvv";
	                  break;
	            case 2216:
	                  dStr = "q0609A0hfyxyqcxcyyEfQcSvLypvjvkvlvu";
	                  break;
	            case 2314:
	                  dStr = "q0908yCp8yxA0vjvkvmvlvuAaytvovHsnplypyq";
	                  break;

	            case 2430:
	                  dStr = "r2807BHBTyAvjA0EMBIBMBCBzB_BWEPGiEFEGBD";
	                  break;
	            case 2431:
	                  dStr = "r0b06tSp2GfEMGcBIBMBDBKBRBzB-EO9zEFEGBT";
	                  break;
	            case 2432:
	                  dStr = "r0808EFcyfGGeEMBDBIBCC0ENfScTczhcEGBN";
	                  break;
	            case 2433:
	                  dStr = "r0528yA3a4KGeBIEFEGBGC1BU0q3kEMBDBC";
	                  break;
	            case 2434:
	                  dStr = "r5a06BSBRBOBTBCb1aZ6H6v6iEMGcGjBIBzC2EQ9zEFEGBD";
	                  break;
	            case 2435:
	                  dStr = "r4627GjGeGgGhGcBCBTBOBEBNEEEGC3EFEMEHBIBDBL";
	                  break;
	            case 2612:
	                  dStr = "r0609a-GeGjEGBSBR6H9zEQEFEMBIByBDBC";
	                  break;
	            case 2716:
	                  dStr = "r08076ia-EMBIByBDBKBRGsEQ9z6HEFEGBC";
	                  break;
	            
	            case 2827:
	                  dStr = "s1609I8L54K0aMtMxI0IbHNHVI1K-KUKWKVMv";
	                  break;
	            case 2828:
	                  dStr = "s0609MAaZ6ib1Mx9pIcL2KUKVKWHOHWI2HU";
	                  break;
	            case 2829:
	                  dStr = "s040aMDtRHUI0IdKYsosnpqKWKVHRI5HZ";
	                  break;
	            case 2830:
	                  dStr = "s0609cZcXhfHUIaKVIeL3ENMvHXHPI3KUfG";
	                  break;
	            case 2831:
	                  dStr = "s060aIdpqpip1KVKWHRIfI5HZKYMDtRsosnKU";
	                  break;
	            case 2832:
	                  dStr = "s1a07HYL3KYK-MvHNHOHXI3I1HQIgKUKWKVMxI0HU";
	                  break;
	            case 3014:
	                  dStr = "s0708iQnBMvKWI0I8HUKXL6MCKUHQKVHYI6";
	                  break;
	            case 3115:
	                  dStr = "s0608MzL5KUKWHUIaMHK-Ib3nKVHNHVI1";
	                  break;
	            
	            case 3219:
	                  dStr = "t4726OcOgO6Oa0g033azZhgSTSUR8R90afIO7OjOfOh";
	                  break;
	            case 3220:
	                  dStr = "t07096kzZO6OfOgO1ST6i9pfIhgR8R9OkOeO7";
	                  break;
	            case 3221:
	                  dStr = "t2509czcAzZRaSIOhOdhgfIcxOlO7O6R8R9ST";
	                  break;
	            case 3222:
	                  dStr = "t4c24nwOgOdO8iQiTzZSUSTSIRcO7OeO6O9OhhglVfIR8R9Om";
	                  break;
	            case 3223:
	                  dStr = "t3c15RbRcO9pip3pdhgzZSISTOeO7O6OgOhs9fIOnSRR8R9";
	                  break;
	            case 3518:
	                  dStr = "t0709vkvlvmyuypOhO9fIzZSIR9S_R8O7OgOf";
	                  break;
	            case 3519:
	                  dStr = "t0b07BIBBBESPSIOeO7O6O9OgOhEFfIhgS-R8R9Of";
	                  break;
	            case 3520:
	                  dStr = "t8228HUHSHQHPHXRcRaO9O6OhKUhgfIT0SIR8R9O7OgOf";
	                  break;
	      }
	      
	      // Decode the deck string into TmpDeck
	      DeckStrToCards(dStr);
	}

	/**
	 * Decodes a deck string in the format described above into a 60-slot local array, then copies
	 * it into vrs.TmpDeck and stores the base energy. Example: with counts 3, 2, 0, 0 it reads
	 * five two-character IDs from characters 5 to 14. The three singles fill slots 0 to 2, each of
	 * the two doubles fills two slots (3 to 6), crd ends at 7, and slots 7 to 59 stay 0.
	 */
	private static void DeckStrToCards (String dat)
	{
	      int i, j, k;
	      int crd;
	      int off;
	      int val;
	      int eng;
	      
	      int[] dck = new int[60];
	      
	      // Clear Card Array
	      for (i = 0; i < 60; i++)
	      {
	            dck[i] = 0;
	      } 
	      
	      // Collect and sum counter values (summed for dck size)
	      int[] siz = new int[4];
	      // base energy
	      val = DeckFnc.B64toVal(dat.substring(0, 1));
	      // The first character's value minus 21 is the base energy; for example, a decoded value
	      // of 25 gives 4.
	      eng = val - 21;
	      val = 5;
	      for (i = 0; i < 4; i++)
	      {
	            // Each count is a single character at positions 1 to 4, read in the order singles,
	            // doubles, triples, quads.
	            siz[i] = DeckFnc.B64toVal(dat.substring(1 + i, 2 + i));
	            val += 2 * siz[i];
	      }
	      // Card IDs start at character 5, after the energy character and the four counts.
	      off = 5;
	      crd = 0;
	      // fill the deck for every size (singles, doubles, triples, quads)
	      for (i = 0; i < 4; i++)
	      {
	            if (siz[i] > 0)
	            {
	                  // [siz[i]] cards in this Deck-Section
	                  for (j = 0; j < siz[i]; j++)
	                  {
	                        // Each card ID takes two characters, so off advances by 2 per card.
	                        // The string must be at least 5 + 2 × (total count) characters long,
	                        // or substring throws.
	                        val = DeckFnc.B64toVal(dat.substring(off, off + 2));
	                        off += 2;
	                        // put this card (CID in val) [i+1] times in to the deck
	                        for (k = 0; k <= i; k++)
	                        {
	                              // Writes the same ID i+1 times, once per copy, and crd then
	                              // points to the next free slot. The counts must satisfy c1 +
	                              // 2·c2 + 3·c3 + 4·c4 ≤ 60, because dck has only 60 slots.
	                              dck[crd + k] = val;
	                        }
	                        crd += i + 1;
	                  }
	            }
	      }
	      
	      // Only the filled slots are checked; the rest are already 0.
	      for (i = 0; i < crd; i++)
	      {
	            // Check/Adjust that the card id is within limits of the card size
	            if (dck[i] > 3600)
	            {
	                  // IDs above 3600 are zeroed before they are used as an index into
	                  // vrs.CardData on the next step, so that lookup uses index 0 for them.
	                  dck[i] = 0;
	            }
	            // If the card id does not match a valid card, set it to "0"
	            if (vrs.CardData[dck[i]].CardID == 0)
	            {
	                  // An ID whose CardData entry has CardID 0 is treated as no card and is
	                  // cleared as well.
	                  dck[i] = 0;
	            }
	      }
	      
	      // Copy aux array into TmpDeck
	      for (i = 0; i < 60; i++)
	      {
	            // All 60 slots are written, so cards left over from any earlier deck in TmpDeck
	            // are cleared by the zeros.
	            vrs.TmpDeck[i] = dck[i];
	      }
	      // Copy base energy setting
	      vrs.TmpBaseEng = eng;
	}
}

/*
 * Scores how useful it would be for the player at vrs.ActPlr to use an active ability on card c,
 * slot s, target code t and value X. ActiScores maps each ID from 2000 to 2108 to one of nine
 * scorer methods, and that scorer then tests the ID against its own branches. Most branches call
 * Sims.SetMods right before Sims.BoardScore and then add bonuses, penalties or thresholds specific
 * to the ability. All state is read from the shared vrs, Calc, Sims and Score classes. The
 * branches for 2015, 2016 and 2040 also write vrs.AiTmpTarget as a second result for the caller.
 */
package net.torlenix.hd3.ai;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.vrs;

/**
 * The class holds only static methods and no fields. Every scorer takes the same six arguments and
 * returns 0 when none of its branches applies.
 */
public class ActiA1 {

    // Dispatches an active ability ID to the scorer that handles it
    public static double ActiScores(final int p, final int c, final int s, final int t, final int ID, final double X) {
        double score = 0;
        // Several IDs share one scorer, and that scorer's own ID tests pick the branch. A new ID
        // therefore needs a case here and a matching branch in the chosen scorer, or it scores 0.
        switch (ID) {
            case 2000 -> score = ActiScorer_05(p, c, s, t, ID, X);
            case 2001 -> score = ActiScorer_03(p, c, s, t, ID, X);
            case 2002 -> score = ActiScorer_04(p, c, s, t, ID, X);
            case 2003 -> score = ActiScorer_05(p, c, s, t, ID, X);
            case 2004 -> score = ActiScorer_02(p, c, s, t, ID, X);
            case 2005 -> score = ActiScorer_01(p, c, s, t, ID, X);
            case 2006 -> score = ActiScorer_01(p, c, s, t, ID, X);
            case 2007 -> score = ActiScorer_06(p, c, s, t, ID, X);
            case 2008 -> score = ActiScorer_01(p, c, s, t, ID, X);
            case 2009 -> score = ActiScorer_03(p, c, s, t, ID, X);
            case 2010 -> score = ActiScorer_04(p, c, s, t, ID, X);
            case 2011 -> score = ActiScorer_07(p, c, s, t, ID, X);
            case 2012 -> score = ActiScorer_07(p, c, s, t, ID, X);
            case 2013 -> score = ActiScorer_05(p, c, s, t, ID, X);
            case 2014 -> score = ActiScorer_08(p, c, s, t, ID, X);
            case 2015 -> score = ActiScorer_01(p, c, s, t, ID, X);
            case 2016 -> score = ActiScorer_08(p, c, s, t, ID, X);
            case 2017 -> score = ActiScorer_09(p, c, s, t, ID, X);
            case 2018 -> score = ActiScorer_04(p, c, s, t, ID, X);
            case 2019 -> score = ActiScorer_09(p, c, s, t, ID, X);
            case 2020 -> score = ActiScorer_01(p, c, s, t, ID, X);
            case 2021 -> score = ActiScorer_05(p, c, s, t, ID, X);
            case 2022 -> score = ActiScorer_04(p, c, s, t, ID, X);
            case 2023 -> score = ActiScorer_05(p, c, s, t, ID, X);
            case 2024 -> score = ActiScorer_05(p, c, s, t, ID, X);
            case 2025 -> score = ActiScorer_09(p, c, s, t, ID, X);
            case 2026 -> score = ActiScorer_05(p, c, s, t, ID, X);
            case 2027 -> score = ActiScorer_04(p, c, s, t, ID, X);
            case 2028 -> score = ActiScorer_01(p, c, s, t, ID, X);
            case 2029 -> score = ActiScorer_08(p, c, s, t, ID, X);
            case 2030 -> score = ActiScorer_05(p, c, s, t, ID, X);
            case 2031 -> score = ActiScorer_05(p, c, s, t, ID, X);
            case 2032 -> score = ActiScorer_04(p, c, s, t, ID, X);
            case 2033 -> score = ActiScorer_01(p, c, s, t, ID, X);
            case 2034 -> score = ActiScorer_05(p, c, s, t, ID, X);
            case 2035 -> score = ActiScorer_01(p, c, s, t, ID, X);
            case 2036 -> score = ActiScorer_04(p, c, s, t, ID, X);
            case 2037 -> score = ActiScorer_01(p, c, s, t, ID, X);
            case 2038 -> score = ActiScorer_09(p, c, s, t, ID, X);
            case 2039 -> score = ActiScorer_09(p, c, s, t, ID, X);
            case 2040 -> score = ActiScorer_01(p, c, s, t, ID, X);
            case 2041 -> score = ActiScorer_04(p, c, s, t, ID, X);
            case 2042 -> score = ActiScorer_03(p, c, s, t, ID, X);
            case 2043 -> score = ActiScorer_05(p, c, s, t, ID, X);
            case 2044 -> score = ActiScorer_01(p, c, s, t, ID, X);
            case 2045 -> score = ActiScorer_02(p, c, s, t, ID, X);
            case 2046 -> score = ActiScorer_03(p, c, s, t, ID, X);
            case 2047 -> score = ActiScorer_03(p, c, s, t, ID, X);
            case 2048 -> score = ActiScorer_09(p, c, s, t, ID, X);
            case 2049 -> score = ActiScorer_08(p, c, s, t, ID, X);
            case 2050 -> score = ActiScorer_04(p, c, s, t, ID, X);
            case 2051 -> score = ActiScorer_01(p, c, s, t, ID, X);
            case 2052 -> score = ActiScorer_04(p, c, s, t, ID, X);
            case 2053 -> score = ActiScorer_04(p, c, s, t, ID, X);
            case 2054 -> score = ActiScorer_03(p, c, s, t, ID, X);
            case 2055 -> score = ActiScorer_05(p, c, s, t, ID, X);
            case 2056 -> score = ActiScorer_01(p, c, s, t, ID, X);
            case 2057 -> score = ActiScorer_03(p, c, s, t, ID, X);
            case 2058 -> score = ActiScorer_05(p, c, s, t, ID, X);
            case 2059 -> score = ActiScorer_04(p, c, s, t, ID, X);
            case 2060 -> score = ActiScorer_06(p, c, s, t, ID, X);
            case 2061 -> score = ActiScorer_04(p, c, s, t, ID, X);
            case 2062 -> score = ActiScorer_05(p, c, s, t, ID, X);
            case 2063 -> score = ActiScorer_03(p, c, s, t, ID, X);
            case 2064 -> score = ActiScorer_03(p, c, s, t, ID, X);
            case 2065 -> score = ActiScorer_03(p, c, s, t, ID, X);
            case 2066 -> score = ActiScorer_04(p, c, s, t, ID, X);
            case 2067 -> score = ActiScorer_01(p, c, s, t, ID, X);
            case 2068 -> score = ActiScorer_03(p, c, s, t, ID, X);
            case 2069 -> score = ActiScorer_07(p, c, s, t, ID, X);
            case 2070 -> score = ActiScorer_05(p, c, s, t, ID, X);
            case 2071 -> score = ActiScorer_09(p, c, s, t, ID, X);
            case 2072 -> score = ActiScorer_08(p, c, s, t, ID, X);
            case 2073 -> score = ActiScorer_01(p, c, s, t, ID, X);
            case 2074 -> score = ActiScorer_09(p, c, s, t, ID, X);
            case 2075 -> score = ActiScorer_05(p, c, s, t, ID, X);
            case 2076 -> score = ActiScorer_02(p, c, s, t, ID, X);
            case 2077 -> score = ActiScorer_03(p, c, s, t, ID, X);
            case 2078 -> score = ActiScorer_03(p, c, s, t, ID, X);
            case 2079 -> score = ActiScorer_03(p, c, s, t, ID, X);
            case 2080 -> score = ActiScorer_03(p, c, s, t, ID, X);
            case 2081 -> score = ActiScorer_01(p, c, s, t, ID, X);
            case 2082 -> score = ActiScorer_05(p, c, s, t, ID, X);
            case 2083 -> score = ActiScorer_05(p, c, s, t, ID, X);
            case 2084 -> score = ActiScorer_09(p, c, s, t, ID, X);
            case 2085 -> score = ActiScorer_01(p, c, s, t, ID, X);
            case 2086 -> score = ActiScorer_04(p, c, s, t, ID, X);
            case 2087 -> score = ActiScorer_03(p, c, s, t, ID, X);
            case 2088 -> score = ActiScorer_03(p, c, s, t, ID, X);
            case 2089 -> score = ActiScorer_06(p, c, s, t, ID, X);
            case 2090 -> score = ActiScorer_03(p, c, s, t, ID, X);
            case 2091 -> score = ActiScorer_06(p, c, s, t, ID, X);
            case 2092 -> score = ActiScorer_06(p, c, s, t, ID, X);
            case 2093 -> score = ActiScorer_01(p, c, s, t, ID, X);
            case 2094 -> score = ActiScorer_05(p, c, s, t, ID, X);
            case 2095 -> score = ActiScorer_01(p, c, s, t, ID, X);
            case 2096 -> score = ActiScorer_09(p, c, s, t, ID, X);
            case 2097 -> score = ActiScorer_09(p, c, s, t, ID, X);
            case 2098 -> score = ActiScorer_01(p, c, s, t, ID, X);
            case 2099 -> score = ActiScorer_03(p, c, s, t, ID, X);
            case 2100 -> score = ActiScorer_03(p, c, s, t, ID, X);
            case 2101 -> score = ActiScorer_01(p, c, s, t, ID, X);
            case 2102 -> score = ActiScorer_04(p, c, s, t, ID, X);
            case 2103 -> score = ActiScorer_09(p, c, s, t, ID, X);
            case 2104 -> score = ActiScorer_05(p, c, s, t, ID, X);
            case 2105 -> score = ActiScorer_09(p, c, s, t, ID, X);
            case 2106 -> score = ActiScorer_07(p, c, s, t, ID, X);
            case 2107 -> score = ActiScorer_07(p, c, s, t, ID, X);
            case 2108 -> score = ActiScorer_08(p, c, s, t, ID, X);
            // An ID without a case gets a random score from 0 up to but not including 5, so
            // repeated calls for the same ID can return different values.
            default -> score = 0.0 + (Math.random() * 5);
        }
        return score;
    }

    /**
     * Handles abilities about energy stock and HP. Many branches compare energy stock with the
     * player's average card cost, either directly or after simulating the ability.
     */
    public static double ActiScorer_01(final int p, final int c, final int s, final int t, final int ID, final double X) {
        double score = 0;
        int i = 0;
        boolean Aiopp_IsAlly = false;
        boolean Allied_target = false; // target belongs to the acting player
        // Aiopp_IsAlly is true when the acting player and vrs.AiOpp share a team. Most branches
        // below are skipped in that case and leave the score at 0.
        if (vrs.Plrs[vrs.ActPlr].Team == vrs.Plrs[vrs.AiOpp].Team) Aiopp_IsAlly = true;
        // The hundreds part of t gives the target player and the last two digits give the slot.
        // Integer division truncates toward zero, so t = 307 gives player 3 and t = -1 gives 0.
        int tplr = (int) Math.floor(t / 100);
        if (tplr == vrs.ActPlr) Allied_target = true;
        // @ --== Heal a Ship ==--
        if (ID == 2101 && !Aiopp_IsAlly) {
            Sims.SetMods(1.0, 4.0, 1.0, 1.0, 1.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
            // X carries two values here. X / 10 is the HP cost, and each unit of the ones digit
            // adds 8. For X = 53 the cost is 5: a 20-point penalty applies when 50 is at least the
            // current HP, and the digit adds 24.
            int HPcost = (int) Math.floor(X * 0.1);
            if (HPcost * 10 >= Msc.RndDecr(vrs.Plrs[vrs.ActPlr].CrrHP)) {
                score -= 20;
            }
            // This reads HP from the player entry at ActPlr + 4, the same offset the repair-zone
            // branch fills through SimInit and ActiABs. The 10-point penalty applies when eight
            // times the cost is still below that HP.
            if (HPcost * 8 < Msc.RndDecr(vrs.Plrs[vrs.ActPlr + 4].CrrHP)) {
                score -= 10;
            }
            score += (X % 10) * 8;
        }
        // @ --== SYNTHESIS ==--
        if (ID == 2085 && !Aiopp_IsAlly) {
            Sims.SetMods(1.0, 4.0, 1.0, 1.0, 4.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            // Synthesis passes -1 instead of t as the target and adds X itself on top of the board
            // score.
            score = Sims.BoardScore(p, c, s, -1, ID, (int) X, true, true, true);
            score += X;
        }
        // @ --== CENTRALIZE THE COMMAND ==--
        if (ID == 2040) {
            // There are up to four energy options: the card's major race index, then the hundreds,
            // tens and ones digits of X, each minus one. For X = 347 the digit options are 2, 3
            // and 6. A zero digit yields -1, which the loop skips.
            int[] engOpts = {vrs.Plrs[p].DeckMaster[c].MajRace - 1, -1, -1, (int) X % 10 - 1};
            engOpts[1] = (int) Math.floor(X * 0.01) - 1;
            engOpts[2] = (int) Math.floor((X % 100) * 0.1) - 1;
            int[] scores = {0, 0, 0, 0};
            for (i = 0; i < 4; i++) {
                // An option scores only if the player's average card cost for it is positive. It
                // gets 2 as a base, plus 5 and the whole shortfall when stock is below that
                // average. For an average of 6.0, stock 2 and ActiCost 1, the option scores 2 + 5
                // + 4 - 1 = 10. The activation cost is taken off every option, including skipped
                // ones.
                if (engOpts[i] >= 0 && vrs.Plrs[vrs.ActPlr].AvgCrdCst[engOpts[i]] > 0.0) {
                    scores[i] = 2;
                    if (vrs.Plrs[vrs.ActPlr].AvgCrdCst[engOpts[i]] > Msc.RndDecr(vrs.Plrs[vrs.ActPlr].EngStock[engOpts[i]])) {
                        scores[i] += 5;
                        scores[i] += (int) (vrs.Plrs[vrs.ActPlr].AvgCrdCst[engOpts[i]] - Msc.RndDecr(vrs.Plrs[vrs.ActPlr].EngStock[engOpts[i]]));
                    }
                }
                scores[i] -= Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].ActiCost);
            }
            // vrs.AiTmpTarget receives the index 0 to 3 of the best option. Only scores above 0
            // count, and ties keep the lower index. If no option is positive, the target stays -1
            // and the score becomes -50.
            vrs.AiTmpTarget = -1;
            score = 0;
            for (i = 0; i < 4; i++) {
                if (scores[i] > score) {
                    score = scores[i];
                    vrs.AiTmpTarget = i;
                }// needs to be the index
            }
            if (vrs.AiTmpTarget < 0 || vrs.AiTmpTarget > 3) {
                score = -50;
            }
        }
        // @ --== KNOWNSPACE CLEANER (Include Drives)==--
        if ((ID == 2037 || ID == 2044) && !Aiopp_IsAlly) {
            Sims.SetMods(1.0, 4.0, 1.0, 1.15, 4.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
            // If p has no ships, the board score is halved. Otherwise X / 10 adds 2 per unit, so X
            // = 35 adds 6.
            if (vrs.Plrs[p].ShipCtr() == 0) {
                score *= 0.5;
            }
            else {
                score += Math.floor(X * 0.1) * 2;
            }
        }
        // @ --== ENERGY RIFT EXPLOITS==--
        if ((ID == 2033 || ID == 2056 || ID == 2081) && !Aiopp_IsAlly) {
            Sims.SetMods(1.0, 4.0, 1.0, 2.0, 8.0, 0.75);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
            // engAmnt is the energy gained, worth 2 points per unit. For 2033 it is half the
            // card's current defence plus X, floored, so defence 5 and X 2 give 4. For 2056 it is
            // X, and for 2081 it is the sum of the card's two energy costs.
            int engAmnt = 0;
            if (ID == 2033) {
                engAmnt = (int) Math.floor(Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DeckMaster[c].CurrDef) * 0.5 + X);
            }
            if (ID == 2056) {// gain X energy
                engAmnt = (int) X;
            }
            if (ID == 2081) {// get both cost
                engAmnt = Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DeckMaster[c].Eng1Cost) + Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DeckMaster[c].Eng2Cost) ;
            }
            score += 2 * engAmnt;
        }
        if ((ID == 2033 || ID == 2051) && !Aiopp_IsAlly) {
            Sims.SetMods(1.0, 4.0, 1.0, 2.0, 8.0, 0.75);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
            // engA is the tens digit of X and engB is the ones digit, each worth 3. X = 23 adds
            // 15.
            int engA = (int) Math.floor(((X % 100) * 0.1));
            int engB = (int) X % 10;
            score += 3 * (engA + engB);
            if (ID == 2051) {
                engA = (int) X;
                engB = (int) X;
            }
            // Energy logic
            int R1 = vrs.Plrs[vrs.ActPlr].DeckMaster[c].MajRace - 1;
            int R2 = vrs.Plrs[vrs.ActPlr].DeckMaster[c].MinRace - 1;
            // Index 8 covers all energies. A major race of 9 sums all eight stocks, and a card
            // without a minor race (MinRace 0, so -1) is mapped to index 8 as well.
            int engstockR1 = 0;
            if (R1 == 8) {
                for (i = 0; i < 8; i++) {
                    engstockR1 += Msc.RndDecr(vrs.Plrs[vrs.ActPlr].EngStock[i]);
                }
            }
            else {
                engstockR1 = Msc.RndDecr(vrs.Plrs[vrs.ActPlr].EngStock[R1]);
            }
            if (R2 < 0) {
                R2 = 8;
            }
            // When the major stock is short, the bonus is engA * 5 plus stock minus average. With
            // average 6.0, stock 2 and engA 2, that is 10 + 2 - 6 = 6, so a small engA can make
            // the term negative.
            if (vrs.Plrs[vrs.ActPlr].AvgCrdCst[R1] > engstockR1) {
                // major energy is short of the average card cost
                score += ((engA * 5) + (engstockR1) - (vrs.Plrs[vrs.ActPlr].AvgCrdCst[R1]));
            }
            int comp = 0;
            if (R2 == 8) {
                for (i = 0; i < 8; i++) {
                    comp += Msc.RndDecr(vrs.Plrs[vrs.ActPlr].EngStock[i]);
                }
            }
            else {
                comp = Msc.RndDecr(vrs.Plrs[vrs.ActPlr].EngStock[R2]);
            }
            // The same check applies to the minor race at 4 points per unit of engB. The stock
            // used here is the total of all eight stocks when the minor index is 8.
            if (vrs.Plrs[vrs.ActPlr].AvgCrdCst[R2] > comp) {
                // minor energy is short of the average card cost
                score += ((engB * 4) + (comp) - (vrs.Plrs[vrs.ActPlr].AvgCrdCst[R2]));
            }
        }
        // @ --== EXT. CALL FOR MORE SUPPORT ==--
        if (ID == 2028 && !Aiopp_IsAlly) {
            Sims.SetMods(1.0, 4.0, 1.0, 2.0, 8.0, 0.75);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
            // The ones digit of X adds 3 per unit. The shortfall bonus below uses the whole X at 5
            // per unit, so X = 1, stock 2 and average 6 add 5 + 2 - 6 = 1.
            score += 3 * (X % 10);
            int majrace = vrs.Plrs[vrs.ActPlr].DeckMaster[c].MajRace - 1;
            int engstock = 0;
            if (majrace == 8) {
                for (i = 0; i < 8; i++) {
                    engstock += Msc.RndDecr(vrs.Plrs[vrs.ActPlr].EngStock[i]);
                }
            }
            else {
                engstock = Msc.RndDecr(vrs.Plrs[vrs.ActPlr].EngStock[majrace]);
            }
            if (vrs.Plrs[vrs.ActPlr].AvgCrdCst[majrace] > engstock) {
                // major energy is short of the average card cost
                score += (((X * 5) + (engstock)) - (vrs.Plrs[vrs.ActPlr].AvgCrdCst[majrace]));
            }
        }
        // Action Center
        if (ID == 2020) {
            // The loops below read Calc.EngNeeds and Calc.EngMaxes straight after this call for p,
            // so the call has to come first.
            Calc.WeightedEnergy(p);
            // eStock holds the eight stocks. Index 8 holds their total, taken before the what-if
            // change below.
            double[] eStock = {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0};
            for (i = 0; i < 8; i++) {
                eStock[i] = Msc.RndDecr(vrs.Plrs[p].EngStock[i]);
                eStock[8] += eStock[i];
            }
            double crrScore = 0.0;
            double newScore = 0.0;
            // For each index with a positive need or max, the value adds 0.35 of stock over need
            // and stock over max. Stock 3, need 6 and max 10 give 0.175 + 0.3 = 0.475.
            for (i = 0; i < 9; i++) {
                if (Calc.EngNeeds[i] > 0) {
                    crrScore += (eStock[i] / Calc.EngNeeds[i]) * 0.35;
                }
                if (Calc.EngMaxes[i] > 0) {
                    crrScore += eStock[i] / Calc.EngMaxes[i];
                }
            }
            // The ability is applied as a what-if. The activation cost leaves the major race's
            // entry, and X goes to the minor race's entry, or to index 8 when there is no minor
            // race. Only a strict improvement scores 50; anything else scores -10.
            eStock[vrs.Plrs[p].DeckMaster[c].MajRace - 1] -= Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].ActiCost);
            int minr = vrs.Plrs[p].DeckMaster[c].MinRace - 1;
            if (minr < 0) {
                minr = 8;
            }
            eStock[minr] += X;
            for (i = 0; i < 9; i++) {
                if (Calc.EngNeeds[i] > 0) {
                    newScore += (eStock[i] / Calc.EngNeeds[i]) * 0.35;
                }
                if (Calc.EngMaxes[i] > 0) {
                    newScore += eStock[i] / Calc.EngMaxes[i];
                }

            }
            if (newScore > crrScore) {
                score = 50;
            }
            else {
                score = -10;
            }
        }
        // @ --== REPAIR ZONE ==--
        if (ID == 2005 || ID == 2093 || ID == 2095 || ID == 2098) {
            // The ability is simulated on the copies at ActPlr + 4 and AiOpp + 4. Adding 400 to t
            // moves the target's player part up by four, so it points at the simulated copy. Each
            // real stock is then compared with its simulated one.
            Sims.SimInit(vrs.ActPlr + 4, vrs.AiOpp + 4); Sims.ActiABs(vrs.ActPlr + 4, c, s, t + 400, ID, (int) X);
            int ARtot = 0; int ARtotSim = 0; int actEng = 0; int simEng = 0;
            // Indices 0 to 7 compare single energies. Index 8 compares the running totals of all
            // eight, which pair with AvgCrdCst[8].
            for (i = 0; i < 9; i++) {
                //non-wild
                if (i < 8) {
                    actEng = Msc.RndDecr(vrs.Plrs[vrs.ActPlr].EngStock[i]);
                    simEng = Msc.RndDecr(vrs.Plrs[vrs.ActPlr + 4].EngStock[i]);
                    ARtot += actEng; ARtotSim += simEng;
                }// wild: totals of all energies
                else {
                    actEng = ARtot; simEng = ARtotSim;
                }
                // A gain that stays within the average card cost scores 1.5 per point, plus 0.75
                // per point still missing. Actual 1, simulated 3 and average 4 give 3 + 0.75 =
                // 3.75. A gain past the average scores only 0.35 per point.
                if (actEng < simEng) {
                    if (simEng <= vrs.Plrs[p].AvgCrdCst[i]) {
                        score += (1.5 * (simEng - actEng)) + (0.75 * (vrs.Plrs[p].AvgCrdCst[i] - simEng));
                    }
                    else {
                        score += (simEng - actEng) * 0.35;
                    }
                }
                // A loss is penalised only when the result falls below the average. It costs 2.5
                // per point lost plus the remaining gap, so going from 3 to 1 with average 4 costs
                // 5 + 3 = 8.
                if (actEng > simEng) {
                    if (simEng < vrs.Plrs[p].AvgCrdCst[i]) {
                        score -= (2.5 * (actEng - simEng)) + (vrs.Plrs[p].AvgCrdCst[i] - simEng);
                    }
                }
                // For single energies only, when the player's average for index 8 is positive,
                // each point gained also adds 0.25 and each point lost takes off 0.15.
                if (i < 8) {
                    if (actEng < simEng) {
                        if (vrs.Plrs[p].AvgCrdCst[8] > 0.0) {
                            score += (0.25 * (simEng - actEng));
                        }
                    }
                    if (actEng > simEng) {
                        if (vrs.Plrs[p].AvgCrdCst[8] > 0.0) {
                            score -= (0.15 * (actEng - simEng));
                        }
                    }
                }
            }
            // For 2093 the ones digit of X is a cost on top of the energy comparison; a digit of 4
            // takes off 10.
            if (ID == 2093) {
                score -= (2.5 * (X % 10));
            }
        }
        // @ --== PERSONALLY ENDORSED ==--
        if (ID == 2015) {
            // This uses the same option picking as the centralize branch. The major race and the
            // digits of X give up to four energy indices, and the best positive one goes to
            // vrs.AiTmpTarget. A score of -50 means no option was usable.
            int[] engOpts = {vrs.Plrs[p].DeckMaster[c].MajRace - 1, -1, -1, (int) X % 10 - 1};
            engOpts[1] = (int) Math.floor(X * 0.01) - 1;
            engOpts[2] = (int) Math.floor((X % 100) * 0.1) - 1;
            int[] scores = {0, 0, 0, 0};
            for (i = 0; i < 4; i++) {
                if (engOpts[i] >= 0 && vrs.Plrs[vrs.ActPlr].AvgCrdCst[engOpts[i]] > 0.0) {
                    scores[i] = 2;
                    if (vrs.Plrs[vrs.ActPlr].AvgCrdCst[engOpts[i]] > Msc.RndDecr(vrs.Plrs[vrs.ActPlr].EngStock[engOpts[i]])) {
                        scores[i] += 5;
                        scores[i] += (int) (vrs.Plrs[vrs.ActPlr].AvgCrdCst[engOpts[i]] - Msc.RndDecr(vrs.Plrs[vrs.ActPlr].EngStock[engOpts[i]]));
                    }
                }
                scores[i] -= Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].ActiCost);
            }
            vrs.AiTmpTarget = -1;
            score = 0;
            for (i = 0; i < 4; i++) {
                if (scores[i] > score) {
                    score = scores[i];
                    vrs.AiTmpTarget = i;
                }// needs to be the index
            }
            if (vrs.AiTmpTarget < 0 || vrs.AiTmpTarget > 3) {
                score = -50;
            }
        }
        // @ --== AUTO-POWER SETUP ==--
        if (ID == 2008 && !Aiopp_IsAlly) {
            Sims.SetMods(2.5, 6.0, 1.5, 1.0, 4.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
            int majrace = vrs.Plrs[vrs.ActPlr].DeckMaster[c].MajRace - 1;
            int engstock = 0;
            if (majrace == 8) {
                for (i = 0; i < 8; i++) {
                    engstock += Msc.RndDecr(vrs.Plrs[vrs.ActPlr].EngStock[i]);
                }
            } else {
                engstock = Msc.RndDecr(vrs.Plrs[vrs.ActPlr].EngStock[majrace]);
            }
            // When the major stock is short of the average, X is worth 3 per unit against the gap,
            // and 0.75 of the card's current attack is taken off. X 2, stock 1, average 5 and
            // attack 4 give 6 + 1 - 5 - 3 = -1.
            if (vrs.Plrs[vrs.ActPlr].AvgCrdCst[majrace] > engstock) {
                // major energy is short of the average card cost
                score += ((X * 3) + (engstock)) - (vrs.Plrs[vrs.ActPlr].AvgCrdCst[majrace]);
                score -= (Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DeckMaster[c].CurrAtt) * 0.75);
            }
            // A minor race from 1 to 8 multiplies the whole score by 1.25, and this applies to
            // negative scores too.
            if (vrs.Plrs[vrs.ActPlr].DeckMaster[c].MinRace >= 1 && vrs.Plrs[vrs.ActPlr].DeckMaster[c].MinRace <= 8) {
                score *= 1.25;
            }// multiplier if you can get minor too
        }
        // @ --== INVEST IN ENERGY ==--
        if ((ID == 2006 || ID == 2067) && !Aiopp_IsAlly) {
            Sims.SetMods(1.0, 4.0, 1.0, 1.0, 1.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
            // Here the HP cost is X mod 100, where the heal branch divides X by 10. X = 7 gives a
            // 20-point penalty when 70 reaches the current HP.
            int HPcost = (int) Math.floor(X % 100);
            if (HPcost * 10 >= Msc.RndDecr(vrs.Plrs[vrs.ActPlr].CrrHP)) {
                score -= 20;
            }
            if (HPcost * 8 < Msc.RndDecr(vrs.Plrs[vrs.ActPlr + 4].CrrHP)) {
                score -= 10;
            }
            int majrace = vrs.Plrs[vrs.ActPlr].DeckMaster[c].MajRace - 1;
            // The score is halved when the major stock already exceeds the average. A major race
            // at index 8 skips this check.
            if (majrace != 8 && vrs.Plrs[vrs.ActPlr].AvgCrdCst[majrace] < Msc.RndDecr(vrs.Plrs[vrs.ActPlr].EngStock[majrace])) {
                score *= 0.5;
            }
        }
        // The score from the last matching branch is returned, or 0 when no branch matched.
        return score;
    }

    /**
     * Scores the manipulate abilities only when the target lies outside the acting player's side
     * and vrs.AiOpp is not on the same team. The result is Sims.BoardScore under each ID's
     * weights, with nothing added.
     */
    public static double ActiScorer_02(final int p, final int c, final int s, final int t, final int ID, final double X) {
        double score = 0;
        boolean Aiopp_IsAlly = false;
        boolean Allied_target = false; // target belongs to the acting player
        if (vrs.Plrs[vrs.ActPlr].Team == vrs.Plrs[vrs.AiOpp].Team) Aiopp_IsAlly = true;
        int tplr = (int) Math.floor(t / 100);
        if (tplr == vrs.ActPlr) Allied_target = true;
        // @ --== MANIPULATE DISCIPLINE ==--
        if (ID == 2076 && !Aiopp_IsAlly && !Allied_target) {
            Sims.SetMods(1.5, 4.0, 1.25, 0.75, 1.5, 1.25);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
        }
        // @ --== MANIPULATE OPPERATION ==--
        if ((ID == 2004 || ID == 2045) && !Aiopp_IsAlly && !Allied_target) {
            Sims.SetMods(1.0, 4.0, 1.5, 5.0, 6.0, 2.5);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
        }
        return score;
    }

    /**
     * Mostly board-score abilities with weights chosen per ID. Some turn small results into 0 or a
     * penalty, and one adds the change in a card's static score.
     */
    public static double ActiScorer_03(final int p, final int c, final int s, final int t, final int ID, final double X) {
        double score = 0;
        boolean Aiopp_IsAlly = false;
        boolean Allied_target = false; // target belongs to the acting player
        if (vrs.Plrs[vrs.ActPlr].Team == vrs.Plrs[vrs.AiOpp].Team) Aiopp_IsAlly = true;
        int tplr = (int) Math.floor(t / 100);
        if (tplr == vrs.ActPlr) Allied_target = true;
        // @ --== DOCK EXPANDER ==--
        if (ID == 2100 && !Aiopp_IsAlly) {
            Sims.SetMods(1.5, 8.0, 1.0, 1.5, 4.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
        }
        // @ --== ALT ARMOR PLATING ==--
        if (ID == 2099 && !Aiopp_IsAlly) {
            // For this ability the board score only counts from 7.5 up; for example, 7.4 becomes
            // 0.
            Sims.SetMods(1.5, 8.0, 1.0, 2.5, 4.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
            if (score < 7.5) {
                score = 0;
            }
        }
        // @ --== EXTREME SCIPLINE INCRETION ==--
        if (ID == 2088 && !Aiopp_IsAlly) {
            // StaticBefore is taken before the simulation. If a ship stands in the matching Ships
            // entry of the p + 12 player afterwards, 0.35 of the static change is added, so 20
            // rising to 30 adds 3.5. s - 5 turns a slot of 5 or more into a Ships index.
            double StaticBefore = Score.StaticCardScore(p, c, s);
            Sims.SetMods(2.0, 8.0, 1.0, 2.0, 4.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
            if (vrs.Plrs[p + 12].Ships[s - 5] >= 0) {
                double StaticAfter = Score.StaticCardScore(p + 12, c, s);
                score += (StaticAfter - StaticBefore) * 0.35;
            }
        }
        // @ --== EXPERIMENTAL CHEMICALS ==--
        if (ID == 2087 && !Aiopp_IsAlly) {
            Sims.SetMods(2.5, 8.0, 1.5, 2.5, 4.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
            // The DrawCard count after RndDecr sets the multiplier. A count of 0 doubles the
            // score, and 1 scales it by 0.6 + 0.07 per card in hand, so four cards give 0.88. Any
            // result below 12.5 then becomes 0.
            if (Msc.RndDecr(vrs.Plrs[p].DrawCard) == 0) {
                score *= 2;
            }
            else if (Msc.RndDecr(vrs.Plrs[p].DrawCard) == 1) {
                score *= 0.6 + (0.07 * vrs.Plrs[p].HandCtr());
            }
            if (score < 12.5) {
                score = 0;
            }
        }
        // @ --== DARK SIGHT ==--
        if (ID == 2080 && !Aiopp_IsAlly) {
            Sims.SetMods(2.0, 8.0, 1.0, 2.0, 4.0, 2.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
        }
        // @ --== SHOCKING MOVES ==--
        if (ID == 2079 && !Aiopp_IsAlly) {
            Sims.SetMods(2.5, 8.0, 1.33, 2.5, 4.0, 1.33);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
            // 0.35 of X plus the card's current attack is taken off, so X 3 with attack 5 removes
            // 2.8.
            score -= 0.35 * (X + Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].CurrAtt));
        }
        // @ --== ENERGY PERSONALIZATION ENGINE ==--
        if (ID == 2078 && !Aiopp_IsAlly) {
            Sims.SetMods(2.5, 8.0, 1.33, 3.5, 4.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);

        }
        // @ --== AUTO-CHAMBER ENGINE ==--
        if (ID == 2077 && !Aiopp_IsAlly) {
            Sims.SetMods(2.5, 8.0, 1.33, 2.5, 4.0, 1.33);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);

        }
        // @ --== VIBRO-SHOCKER ==--
        if (ID == 2068 && !Aiopp_IsAlly) {
            Sims.SetMods(2.5, 8.0, 1.5, 2.5, 4.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
        }
        // @ --== ENGINE BLASTER ==--
        if (ID == 2065 && !Aiopp_IsAlly) {
            Sims.SetMods(1.0, 8.0, 1.25, 1.0, 4.0, 0.30);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
            // Below 10 the result becomes a penalty of -33 rather than a neutral 0, unlike the
            // other thresholds in this method.
            if (score < 10) {
                score = -33;
            }
        }
        // @ --== KNOWNSPACE DECONSTRUCTION ==--
        if (ID == 2064 && !Aiopp_IsAlly) {
            Sims.SetMods(2.5, 8.0, 1.33, 2.5, 4.0, 1.33);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
        }
        // abilities aimed at the acting player's own side
        if ((ID == 2009 || ID == 2042 || ID == 2046 || ID == 2054 || ID == 2057 || ID == 2090) && !Aiopp_IsAlly && Allied_target) {
            Sims.SetMods(3.0, 5.0, 1.0, 1.5, 5.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
        }
        if ((ID == 2001 || ID == 2047 || ID == 2063) && !Aiopp_IsAlly) {
            Sims.SetMods(2.5, 8.0, 1.33, 2.5, 4.0, 1.33);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
            // For 2063 the same weights are used, but the board score is halved.
            if (ID == 2063) {
                score *= 0.5;
            }
        }
        return score;
    }

    /**
     * Scores repair, power and duplication abilities. Several are gated on state before any
     * simulation runs: damaged defence, lost HP, or what lies on top of the scrap pile.
     */
    public static double ActiScorer_04(final int p, final int c, final int s, final int t, final int ID, final double X) {
        double score = 0;
        int i = 0;
        boolean Aiopp_IsAlly = false;
        boolean Allied_target = false; // target belongs to the acting player
        if (vrs.Plrs[vrs.ActPlr].Team == vrs.Plrs[vrs.AiOpp].Team) Aiopp_IsAlly = true;
        int tplr = (int) Math.floor(t / 100);
        if (tplr == vrs.ActPlr) Allied_target = true;
        // @ --== SYSTEM RECOVERY ==--
        if (ID == 2066 && !Aiopp_IsAlly) {
            Sims.SetMods(3.0, 4.0, 1.0, 1.6, 6.0, 1.25);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
        }
        // @ --== AUXILIARY POWER==--
        if (ID == 2050 && !Aiopp_IsAlly) {
            Sims.SetMods(1.0, 4.0, 1.0, 3.0, 6.0, 1.25);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
        }
        // @ --== ENGIN REFOCUSING==--
        if (ID == 2036 && !Aiopp_IsAlly) {
            Sims.SetMods(3.0, 4.0, 1.0, 1.6, 6.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
        }
        // @ --== ENGIN OVERHAUL ==--
        if (ID == 2032) {
            // This runs only when current and max defence differ after RndDecr; otherwise the
            // score stays 0.
            if (Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DeckMaster[c].CurrDef) != Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DeckMaster[c].MaxDef) && !Aiopp_IsAlly) {
                Sims.SetMods(1.0, 4.0, 1.0, 3.0, 6.0, 1.25);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
                score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
                // A positive gain is reduced by 0.2 of the static score of the card at
                // Deck[DeckCtr() - 1]. An empty deck turns a positive gain into -1.
                if (score > 0) {
                    if (vrs.Plrs[vrs.ActPlr].DeckCtr() > 0) {
                        score -= Score.StaticCardScore(
                                vrs.ActPlr,
                                vrs.Plrs[vrs.ActPlr].Deck[vrs.Plrs[vrs.ActPlr].DeckCtr() - 1], -1) * 0.2;
                    }
                    else {
                        score = 0.0 - 1;
                    }
                }
                // Any result below 0.75 X becomes -1, so X = 8 needs a score of at least 6.
                if (score < X * 0.75) {
                    score = -1;
                }
            }
        }
        // @ --== ENGIN FORTIFICATION ==--
        if ((ID == 2027 || ID == 2053 || ID == 2061) && Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DeckMaster[c].CurrDef) != Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DeckMaster[c].MaxDef) && !Aiopp_IsAlly) {
            // This shares the overhaul's defence gate and is skipped when current defence equals
            // max defence.
            Sims.SetMods(1.0, 4.0, 1.0, 3.0, 5.0, 1.25);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
        }
        // @ --== WARP DRIVE REPAIR ==--
        if ((ID == 2022 || ID == 2052 || ID == 2059 || ID == 2102) && !Aiopp_IsAlly && Msc.RndDecr(vrs.Plrs[vrs.ActPlr].MaxHP) != Msc.RndDecr(vrs.Plrs[vrs.ActPlr].CrrHP)) {
            // This is reached only when current HP differs from max HP after RndDecr.
            Sims.SetMods(1.0, 4.0, 1.0, 1.0, 4.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
        }
        // @ --== DRIVE RESTORATION ==--
        if (ID == 2018 && !Aiopp_IsAlly) {
            // The scrap pile must not be empty, and its last entry, Scrap[ScrapCtr() - 1], must
            // have CrdType 2. Otherwise cont stays false and the score stays 0.
            boolean cont = true;
            if (ID == 2018) {
                if (vrs.Plrs[p].ScrapCtr() == 0) {
                    cont = false;
                }
                else {
                    int scrp = vrs.Plrs[p].Scrap[vrs.Plrs[p].ScrapCtr() - 1];
                    if (vrs.Plrs[p].DeckMaster[scrp].CrdType != 2) {cont = false;}
                }
            }
            if (cont) {
                Sims.SetMods(1.0, 4.0, 1.0, 1.0, 4.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
                score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
            }
        }
        // Allied target only
        // @ --== REPAIR ENGINE ==--
        if (ID == 2010 && !Aiopp_IsAlly && Allied_target) {
            // Unlike most branches, this one requires the target to be on the acting player's
            // side.
            Sims.SetMods(3.0, 4.0, 1.0, 1.5, 6.0, 2.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
        }
        // @ --== TARGET DUPLICATION ==--
        if ((ID == 2002 || ID == 2041 || ID == 2086) && !Aiopp_IsAlly && Allied_target) {
            Sims.SetMods(1.0, 1.0, 1.0, 5.0, 3.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
        }
        return score;
    }

    /**
     * Damage-style abilities. After the board score, a positive result can gain a bonus from the
     * acting player's AIsyncDam entry for the target slot.
     */
    public static double ActiScorer_05(final int p, final int c, final int s, final int t, final int ID, final double X) {
        double score = 0;
        int i = 0;
        boolean Aiopp_IsAlly = false;
        boolean Allied_target = false; // target belongs to the acting player
        if (vrs.Plrs[vrs.ActPlr].Team == vrs.Plrs[vrs.AiOpp].Team) Aiopp_IsAlly = true;
        int tplr = (int) Math.floor(t / 100);
        if (tplr == vrs.ActPlr) Allied_target = true;
        // @ == PLASMA JETTER ==--
        if (ID == 2094 && !Aiopp_IsAlly && !Allied_target) {
            Sims.SetMods(1.25, 2.0, 1.0, 1.0, 4.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
            if (score > 0) {
                // AIsyncDam keeps seven entries per opponent, at index AiOpp * 7 + slot - 5, so
                // AiOpp 1 with t = 109 reads entry 11. SyncDamMod times that entry is added only
                // while the entry is below the current score.
                i = vrs.AiOpp * 7 + (t % 100) - 5;
                if (vrs.Plrs[vrs.ActPlr].AIsyncDam[i] < score) {
                    score += (vrs.SyncDamMod * vrs.Plrs[vrs.ActPlr].AIsyncDam[i]);
                }
            }
        }
        // @ == CHEMICAL COCKTAIL ==--
        if (ID == 2070 && !Aiopp_IsAlly && !Allied_target) {
            Sims.SetMods(2.5, 2.0, 1.0, 1.0, 4.0, 1.25);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
            if (score > 0) {
                i = vrs.AiOpp * 7 + (t % 100) - 5;
                if (vrs.Plrs[vrs.ActPlr].AIsyncDam[i] < score) {
                    score += (vrs.SyncDamMod * vrs.Plrs[vrs.ActPlr].AIsyncDam[i]);
                }
            }
        }
        // @ == CORROSIVE PROMPT ==--
        if (ID == 2062 && !Aiopp_IsAlly && !Allied_target) {
            Sims.SetMods(2.5, 4.0, 1.25, 2.0, 4.0, 1.5);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
            if (score > 0) {
                i = vrs.AiOpp * 7 + (t % 100) - 5;
                if (vrs.Plrs[vrs.ActPlr].AIsyncDam[i] < score) {
                    // Corrosive prompt gets half the usual sync bonus, so an entry of 4 with
                    // SyncDamMod 1 adds 2 instead of 4.
                    score += (0.5 * vrs.SyncDamMod * vrs.Plrs[vrs.ActPlr].AIsyncDam[i]);
                }
            }
        }
        // @ == LASER BLASTER ==--
        if ((ID == 2034 || ID == 2082 || ID == 2083) && !Aiopp_IsAlly && !Allied_target) {
            Sims.SetMods(2.0, 4.0, 1.0, 1.5, 8.0, 1.25);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
            if (score > 0) {
                i = vrs.AiOpp * 7 + (t % 100) - 5;
                if (vrs.Plrs[vrs.ActPlr].AIsyncDam[i] < score) {
                    score += (vrs.SyncDamMod * vrs.Plrs[vrs.ActPlr].AIsyncDam[i]);
                }
            }
        }
        // @ == PULSE BLASTER ==--
        if (ID == 2031 && !Aiopp_IsAlly && !Allied_target) {
            Sims.SetMods(2.5, 4.0, 1.0, 1.0, 4.0, 1.25);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
            if (score > 0) {
                i = vrs.AiOpp * 7 + (t % 100) - 5;
                if (vrs.Plrs[vrs.ActPlr].AIsyncDam[i] < score) {
                    score += (vrs.SyncDamMod * vrs.Plrs[vrs.ActPlr].AIsyncDam[i]);
                }
            }
        }
        // @ *ONE ROCKETEER* ==--
        if (ID == 2030 && !Aiopp_IsAlly) {
            Sims.SetMods(2.5, 4.0, 1.0, 1.5, 6.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            // The target is passed as -1 and there is no Allied_target gate, so every t gives the
            // same score.
            score = Sims.BoardScore(p, c, s, -1, ID, (int) X, true, true, true);
        }
        // @ == MINE LAYER ==--
        if (ID == 2026 && !Aiopp_IsAlly && !Allied_target) {
            Sims.SetMods(2.5, 1.25, 1.5, 1.0, 4.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
            // A target slot of 12 keeps the plain board score and gets no sync bonus.
            if (score > 0 && t % 100 != 12) {
                i = vrs.AiOpp * 7 + (t % 100) - 5;
                if (vrs.Plrs[vrs.ActPlr].AIsyncDam[i] < score) {
                    score += (vrs.SyncDamMod * vrs.Plrs[vrs.ActPlr].AIsyncDam[i]);
                }
            }
        }
        // @ == CANISTERS ==--
        if ((ID == 2024 || ID == 2058) && !Aiopp_IsAlly && !Allied_target) {
            Sims.SetMods(2.5, 6.0, 1.0, 1.0, 8.0, 0.50);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
        }
        // @ == SMOKE SCREEN ==--
        if (ID == 2023 && !Aiopp_IsAlly && !Allied_target) {
            Sims.SetMods(2.0, 6.0, 1.0, 1.5, 8.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
        }
        // @ == MICRO ROCKETEER 1 & 2 ==--
        if ((ID == 2021 || ID == 2055) && !Aiopp_IsAlly) {
            Sims.SetMods(3.0, 6.0, 1.0, 2.0, 5.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            // Both rocketeer IDs ignore t and score the board with -1 as the target, as the
            // massive rocketeer below does.
            score = Sims.BoardScore(p, c, s, -1, ID, (int) X, true, true, true);
        }
        // @ == MASSIVE ROCKETEER ==--
        if (ID == 2013 && !Aiopp_IsAlly) {
            Sims.SetMods(3.0, 8.0, 1.0, 2.0, 5.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, -1, ID, (int) X, true, true, true);
        }
        // @ == NUCLEAR MISSILE ==--
        if ((ID == 2003 || ID == 2043 || ID == 2104) && !Aiopp_IsAlly && !Allied_target) {
            Sims.SetMods(2.5, 4.0, 1.0, 1.0, 4.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
            if (score > 0) {
                i = vrs.AiOpp * 7 + (t % 100) - 5;
                if (vrs.Plrs[vrs.ActPlr].AIsyncDam[i] < score) {
                    score += (vrs.SyncDamMod * vrs.Plrs[vrs.ActPlr].AIsyncDam[i]);
                }
            }
        }
        // @ == URGENT ROCKETEER 1 & 2 ==--
        if ((ID == 2000 || ID == 2075) && !Aiopp_IsAlly && !Allied_target) {
            Sims.SetMods(2.5, 1.0, 1.0, 1.5, 6.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
            if (score > 0) {
                i = vrs.AiOpp * 7 + (t % 100) - 5;
                if (vrs.Plrs[vrs.ActPlr].AIsyncDam[i] < score) {
                    score += (vrs.SyncDamMod * vrs.Plrs[vrs.ActPlr].AIsyncDam[i]);
                }
            }
        }
        return score;
    }

    /**
     * Scores abilities that look at other cards' active abilities, pods in hand, and barrier or
     * EMP effects.
     */
    public static double ActiScorer_06(final int p, final int c, final int s, final int t, final int ID, final double X) {
        double score = 0;
        int i = 0;
        boolean Aiopp_IsAlly = false;
        boolean Allied_target = false; // target belongs to the acting player
        if (vrs.Plrs[vrs.ActPlr].Team == vrs.Plrs[vrs.AiOpp].Team) Aiopp_IsAlly = true;
        int tplr = (int) Math.floor(t / 100);
        if (tplr == vrs.ActPlr) Allied_target = true;
        // @ --== SYSTEM SHOCK ==--
        if (ID == 2092 && !Aiopp_IsAlly && !Allied_target) {
            Sims.SetMods(1.0, 4.0, 1.0, 1.0, 8.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
            // When the board score is above -10 and the target slot holds a ship with an active
            // ability, half of that ship's static score is added. A negative slot entry adds
            // nothing.
            if (score > -10) {
                int tarshp = vrs.Plrs[tplr].Ships[(t % 100) - 5];
                if (tarshp >= 0 && vrs.Plrs[tplr].DeckMaster[tarshp].HasActi > 0) {
                    score += 0.5 * Score.StaticCardScore(tplr, tarshp, t % 100);
                }
            }
        }
        // @ == DROP THE SHEILDS ==--
        if (ID == 2091 && !Aiopp_IsAlly) {
            // This reads p's own ship in the target slot, not tplr's. It scores only when that
            // ship has an active ability that it cannot use or has already used.
            int tarslt = (t % 100) - 5;
            if (vrs.Plrs[p].Ships[tarslt] >= 0) {//if any ship in that slot
                int shp = vrs.Plrs[p].Ships[tarslt];
                if (vrs.Plrs[p].DeckMaster[shp].HasActi > 0) {
                    if (!vrs.Plrs[p].DeckMaster[shp].CanUseActi || vrs.Plrs[p].DeckMaster[shp].HasUsedActi) {
                        // After simulating on the +4 copies, the score is 0.25 of the ship's
                        // static score. It drops to 0 if the simulated stock cannot pay the ship's
                        // activation cost: a major race of 9 checks the total of all eight stocks,
                        // and other races check the stock at majr - 1.
                        Sims.SimInit(vrs.ActPlr + 4, vrs.AiOpp + 4);
                        Sims.ActiABs(vrs.ActPlr + 4, c, s, t + 400, ID, (int) X);
                        score = 0.25 * Score.StaticCardScore(p, shp, tarslt + 5);
                        int cost = Msc.RndDecr(vrs.Plrs[p].DeckMaster[shp].ActiCost);
                        if (cost > 0) {
                            int majr = vrs.Plrs[p].DeckMaster[shp].MajRace;
                            if (majr == 9) {
                                int eng = 0;
                                for (i = 0; i < 8; i++) {
                                    eng += Msc.RndDecr(vrs.Plrs[p + 4].EngStock[i]);
                                }
                                if (eng < cost) {
                                    score = 0.0;
                                }
                            }
                            else if (Msc.RndDecr(vrs.Plrs[p + 4].EngStock[majr - 1]) < cost) {
                                score = 0.0;
                            }
                        }
                    }
                }
            }
        }
        // @ Pod Recovery @|@
        if (ID == 2089 && !Aiopp_IsAlly) {
            // Looks through the eight hand slots for the cheapest pod without ability 17, using
            // its two summed energy costs; since cost starts at 99, any cheaper pod qualifies.
            // Only whether such a pod exists matters: c's static score times 0.2 if one is found,
            // else -10.
            int cost = 99; int crdcst = 0; int tar = -1;
            for (i = 0; i < 8; i++) {
                if (vrs.Plrs[p].Hand[i] >= 0 && vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Hand[i]].CrdType == 1) {// is pod
                    if (vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Hand[i]].HasAbilID(17) < 0) {// no multi
                        crdcst = Msc.RndDecr(vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Hand[i]].Eng1Cost);
                        crdcst += Msc.RndDecr(vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Hand[i]].Eng2Cost);
                        if (crdcst < cost) {
                            cost = crdcst;
                            tar = i;
                        }
                    }
                }
            }
            if (tar >= 0) {
                score = 0.2 * Score.StaticCardScore(p, c, -1);
            }
            else {
                score = -10;
            }
        }
        // @ == BARRIER CHARGE ==--
        if (ID == 2060 && !Aiopp_IsAlly && !Allied_target) {
            Sims.SetMods(1.0, 4.0, 1.0, 5.0, 8.0, 2.5);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
        }
        // @ == EMP BOMB ==--
        if (ID == 2007 && !Aiopp_IsAlly && !Allied_target) {
            Sims.SetMods(1.0, 4.0, 1.0, 5.0, 6.0, 1.5);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
        }
        return score;
    }

    /**
     * Scores abilities that depend on an opposing ship in the same slot or on a friendly target,
     * with penalties below a minimum gain.
     */
    public static double ActiScorer_07(final int p, final int c, final int s, final int t, final int ID, final double X) {
        double score = 0;
        int i = 0;
        boolean Aiopp_IsAlly = false;
        boolean Allied_target = false; // target belongs to the acting player
        if (vrs.Plrs[vrs.ActPlr].Team == vrs.Plrs[vrs.AiOpp].Team) Aiopp_IsAlly = true;
        int tplr = (int) Math.floor(t / 100);
        if (tplr == vrs.ActPlr) Allied_target = true;
        // @ --== MIMIC LIFE ==--
        if (ID == 2107 && !Aiopp_IsAlly) {
            Sims.SetMods(1.5, 4.0, 1.5, 1.0, 6.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
            // A result below 5 is turned into -15, a firmer penalty than the -1 used by the zero
            // point tracker.
            if (score < 5) {
                score = -15;
            }
        }
        // @ --== ZERO POINT TRACKER ==--
        if (ID == 2106 && !Aiopp_IsAlly) {
            Sims.SetMods(1.0, 4.0, 1.0, 1.0, 4.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, -1, ID, (int) X, true, true, true);
            // This ability passes -1 as the target, and any result below 5 becomes -1.
            if (score < 5) {score = -1;}
        }
        // @ --== P.A.B.s P.A.P.E.R. ==--, only when the opponent has a ship in the same slot
        if (ID == 2069 && !Aiopp_IsAlly) {
            // tplr is overwritten with vrs.AiOpp, so the check looks at the opponent's ship in the
            // same Ships index as slot s. A negative entry leaves the score at 0.
            tplr = vrs.AiOpp;
            int blckr = vrs.Plrs[tplr].Ships[s - 5];
            if (blckr >= 0) {
                Sims.SetMods(1.5, 4.0, 1.5, 0.75, 6.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
                score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
            }
        }
        // This branch scores only when the target is on the acting player's side.
        if (ID == 2012 && !Aiopp_IsAlly && Allied_target) {
            Sims.SetMods(3.0, 6.0, 1.0, 2.0, 6.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
        }
        // only when the opponent has a ship in the same slot
        if (ID == 2011 && !Aiopp_IsAlly) {
            tplr = vrs.AiOpp;
            int blckr = vrs.Plrs[tplr].Ships[s - 5];
            if (blckr >= 0) {
                Sims.SetMods(1.5, 6.0, 1.5, 1.0, 6.0, 0.5);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
                // Scored with -1 as the target, although the gate above checked the opponent's
                // ship in the same slot.
                score = Sims.BoardScore(p, c, s, -1, ID, (int) X, true, true, true);
            }
        }
        return score;
    }

    /**
     * Scores distraction and relocation abilities. It also picks a deck card for the ability that
     * looks at the top of the deck.
     */
    public static double ActiScorer_08(final int p, final int c, final int s, final int t, final int ID, final double X) {
        double score = 0;
        int i = 0;
        boolean Aiopp_IsAlly = false;
        boolean Allied_target = false; // target belongs to the acting player
        if (vrs.Plrs[vrs.ActPlr].Team == vrs.Plrs[vrs.AiOpp].Team) Aiopp_IsAlly = true;
        int tplr = (int) Math.floor(t / 100);
        if (tplr == vrs.ActPlr) Allied_target = true;
        // @ --== OPPERATIVE RELOCATOR ==--
        if (ID == 2108 && !Aiopp_IsAlly) {
            Sims.SetMods(3.5, 6.0, 1.5, 2.0, 5.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
        }
        // @ --== DISTRACTION ==--
        // @ --== DISTRACTION ALT ==--
        // @ --== T.T.F. ==--
        if (ID == 2029 || ID == 2049 || ID == 2072) {
            if (!Aiopp_IsAlly) {
                Sims.SetMods(1.5, 4.0, 1.5, 2.0, 4.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
                score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
            }
            // The 15 threshold applies even when Aiopp_IsAlly skips the board score. The ally case
            // therefore always yields -10.
            if (score < 15) {score = -10;}
        }
        // @ --== HUNTR OVRSGHT ==-- looks at the top X cards of the deck
        if (ID == 2016) {
            // The deck must hold more than one card. The top cards are read from the end of Deck,
            // and their number is X capped at DeckCtr().
            if (vrs.Plrs[p].DeckCtr() > 1) {
                int xx = (int) X;int dctr = vrs.Plrs[p].DeckCtr();
                if (xx > dctr) {xx = dctr;}
                int[] crds = new int[xx]; double[] scrs = new double[xx]; double max = 0;
                for (i = 0; i < xx; i++) {
                    crds[i] = vrs.Plrs[p].Deck[dctr - 1 - i]; scrs[i] = 0;
                    // Each card gets its static score plus 1 if its type still fits. A pod with 7
                    // ships already out, or a structure with 5 structures out, takes -5 instead.
                    if (vrs.Plrs[p].DeckMaster[crds[i]].CrdType == 1) {// if pod
                        if (vrs.Plrs[p].ShipCtr() == 7) {scrs[i] -= 5; }else {scrs[i] += 1;}
                    }
                    if (vrs.Plrs[p].DeckMaster[crds[i]].CrdType == 2) {// if struct
                        if (vrs.Plrs[p].StructCtr() == 5) {scrs[i] -= 5; }else {scrs[i] += 1;}
                    }
                    scrs[i] += Score.StaticCardScore(p, crds[i], -1);
                    // max starts at 0, so vrs.AiTmpTarget takes an index only for a card scoring
                    // above 0. Meanwhile score sums all the card scores.
                    if (scrs[i] > max) {max = scrs[i]; vrs.AiTmpTarget = i;} score += scrs[i];
                }
                // If the summed score is above 0, the result is -50 with no target. Otherwise the
                // result is the best single card, and a best of 0 or less clears the target. X = 0
                // reads no cards and ends at 0 with a target of -1.
                if (score > 0) {score = -50; vrs.AiTmpTarget = -1;}
                else {score = max; if (score <= 0) {vrs.AiTmpTarget = -1;}}
            }
            else {score = -50; vrs.AiTmpTarget = -1;} //need more than 1 card to use
        }
        // @ #ManipulateDistraction# ==--
        if (ID == 2014 && !Aiopp_IsAlly) {
            Sims.SetMods(3.5, 6.0, 1.5, 2.0, 5.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
        }
        return score;
    }

    /**
     * X is not final, so the 2105 branch can cap it after BoardScore has used the original
     * value.
     */
    public static double ActiScorer_09(final int p, final int c, final int s, final int t, final int ID, double X) {
        // Mixed abilities. Several read the opponent's deck or draw counts, one needs an empty
        // hand, and one compares a card's static score before and after simulation.
        double score = 0;
        int i = 0;
        boolean Aiopp_IsAlly = false;
        boolean Allied_target = false; // target belongs to the acting player
        if (vrs.Plrs[vrs.ActPlr].Team == vrs.Plrs[vrs.AiOpp].Team) Aiopp_IsAlly = true;
        int tplr = (int) Math.floor(t / 100);
        if (tplr == vrs.ActPlr) Allied_target = true;
        if (ID == 2105 && !Aiopp_IsAlly) {
            Sims.SetMods(1.0, 4.0, 1.0, 1.0, 4.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, -1, ID, (int) X, true, true, true);
            // X is capped at the cards left in the opponent's deck. X = 3 with 2 cards adds 15.
            if (vrs.Plrs[vrs.AiOpp].DeckCtr() < X) {
                X = vrs.Plrs[vrs.AiOpp].DeckCtr();
            }
            score += 7.5 * X;
        }
        // The score is 20 minus the activation cost only with an empty hand and a non-empty deck,
        // so a cost of 3 gives 17. Any other case gives -15.
        if (ID == 2103) {
            if (vrs.Plrs[p].HandCtr() == 0 && vrs.Plrs[p].DeckCtr() > 0) {
                score = 20 - Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].ActiCost);
            }
            else {
                score = -15;
            }
        }
        if ((ID == 2096 || ID == 2097) && !Aiopp_IsAlly) {
            // st_bef is read before the simulation. The card counts as alive when its slot in the
            // p + 4 entry is filled: slots below 5 index Structs, and higher slots index Ships at
            // s - 5.
            double st_bef = Score.StaticCardScore(p, c, s);
            Sims.SetMods(1.0, 4.0, 1.0, 1.0, 1.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
            double st_aft = 0; boolean alive = false;
            if (s < 5) {
                if (vrs.Plrs[p + 4].Structs[s] >= 0) {alive = true;}
            }
            else {
                if (vrs.Plrs[p + 4].Ships[s - 5] >= 0) {alive = true;}
            }
            if (alive) {st_aft = Score.StaticCardScore(p + 4, c, s);}
            // The static change is added. A surviving card also gains 2.5 per X, while a lost card
            // keeps a quarter of the score. For example, board 8, static 10 rising to 12 and X 2
            // give 8 + 2 + 5 = 15.
            score = score + st_aft - st_bef;
            if (alive) {score += X * 2.5;} else {score *= 0.25;}
        }
        if (ID == 2084 && !Aiopp_IsAlly) {
            Sims.SetMods(1.0, 4.0, 1.0, 1.0, 1.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
        }
        if (ID == 2074 && !Aiopp_IsAlly) {
            Sims.SetMods(1.0, 2.0, 1.0, 1.0, 4.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, -1, ID, (int) X, true, true, true);
            // The bonus is 10 per card, up to the opponent's DrawCard count after RndDecr. X 3
            // with a count of 2 adds 20.
            int actCtr = Msc.RndDecr(vrs.Plrs[vrs.AiOpp].DrawCard);
            if (X >= actCtr) {
                score += actCtr * 10;
            }
            else {
                score += X * 10;
            }
        }
        if (ID == 2071 && !Aiopp_IsAlly) {
            Sims.SetMods(1.0, 5.0, 1.0, 1.15, 8.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
        }
        if (ID == 2048) {// mode is the hundreds digit of X
            // Only mode 3 gets a board score, so X = 350 is scored and X = 250 stays at 0.
            int pasv = (int) Math.floor(X * 0.01);
            if (pasv == 3 && !Aiopp_IsAlly) {
                Sims.SetMods(1.5, 4.0, 1.0, 2.0, 6.0, 1.5);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
                score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
            }
        }
        if (ID == 2039 && !Aiopp_IsAlly) {
            Sims.SetMods(1.0, 4.0, 1.0, 1.0, 8.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
        }
        if (ID == 2038 && !Aiopp_IsAlly) {
            Sims.SetMods(1.0, 4.0, 1.0, 1.0, 4.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
        }
        if (ID == 2025) {// mode is the hundreds digit of X
            // Mode 1 weights AIuVal at 2.5 and mode 2 at 1.0. X = 150 is mode 1, X = 250 is mode
            // 2, and any other mode stays at 0.
            int pasv = (int) Math.floor(X * 0.01);
            if (!Aiopp_IsAlly) {
                if (pasv == 1) {
                    Sims.SetMods(1.5, 4.0, 1.0, 2.5, 5.0, 1.33);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
                    score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
                }
                else if (pasv == 2) {
                    Sims.SetMods(1.5, 4.0, 1.0, 1.0, 4.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
                    score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
                }
            }
        }
        if (ID == 2019 && !Aiopp_IsAlly) {
            // This needs slot s from 6 to 10, a structure at Structs[s - 6] and a positive
            // CombatCtr after RndDecr. Slot 6 pairs with structure 0, and slot 10 with structure
            // 4.
            if (s > 5 && s < 11 && vrs.Plrs[p].Structs[s - 6] >= 0 && Msc.RndDecr(vrs.Plrs[p].CombatCtr) > 0) {
                Sims.SetMods(5.0, 6.0, 1.0, 4.0, 4.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
                score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
            }
        }
        if (ID == 2017 && !Aiopp_IsAlly) {
            Sims.SetMods(1.5, 8.0, 1.0, 2.0, 4.0, 1.0);// agrDmg,Kill,blkDmg,AIuVal,leftAlive,rAIhealS
            score = Sims.BoardScore(p, c, s, t, ID, (int) X, true, true, true);
        }
        return score;
    }
}

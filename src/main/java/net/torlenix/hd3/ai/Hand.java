/*
 * Decides two things for the AI: which hand card, if any, to discard, and whether to keep an
 * opening hand. AiDiscard works only on the active player (vrs.ActPlr). It scores up to eight hand
 * slots, halves the score of any card its energy cannot pay for, and records the lowest-scoring
 * slot in AIdiscTarget when that score is low enough. ProcOpening scores the given player's hand
 * by race from its listed abilities, minus card costs. It redraws until the weighted total reaches
 * a threshold or ten hands have been tried.
 */
package net.torlenix.hd3.ai;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.fnc.Cini;
import net.torlenix.hd3.vrs;

public class Hand
{
    public Hand()
    {
    }

    public static void AiDiscard()
    {
        int i = 0;
        // Starts above any expected score, so the first scored slot becomes the running minimum in
        // the search below.
        double max = 9999D;
        int crd = 0;
        int majrace = 0;
        int minrace = 0;
        int eng1cost = 0;
        int eng2cost = 0;
        // Entries 0 to 7 hold the energy available per race; entry 8 holds the pooled total that
        // race code 9 and minor race 9 are checked against.
        int[] engstock = new int[9];
        boolean CanPlayHand = false;

        //clear
        for (i = 0; i < 8; i++)
            vrs.Plrs[vrs.ActPlr].AIdiscScores[i] = -1;
        // -1 in AIdiscTarget means no discard; it stays so unless the final check finds a low
        // enough card.
        vrs.Plrs[vrs.ActPlr].AIdiscTarget = -1;

        //calc avail energy
        for (i = 0; i < 8; i++)
        {
            engstock[i] = Msc.RndDecr(vrs.Plrs[vrs.ActPlr].EngStock[i]) + vrs.Plrs[vrs.ActPlr].TotEngGen[i];
            engstock[8] = engstock[8] + engstock[i];
        }
        // The total gets the eight per-race sums plus generation entry 8, which has no stock of
        // its own. For example, stocks 2 and 1 with generation 1, 0 and 1 in entry 8 give a total
        // of 5.
        engstock[8] = engstock[8] + vrs.Plrs[vrs.ActPlr].TotEngGen[8];

        //score hand
        for (i = 0; i < 8; i++)
        {
            crd = vrs.Plrs[vrs.ActPlr].Hand[i];
            if (crd >= 0)
            {
                // check if can play card
                vrs.Plrs[vrs.ActPlr].AIdiscScores[i] = Score.StaticCardScore(vrs.ActPlr, crd, -1);

                CanPlayHand = false;
                majrace = vrs.Plrs[vrs.ActPlr].DeckMaster[crd].MajRace;
                minrace = vrs.Plrs[vrs.ActPlr].DeckMaster[crd].MinRace;
                eng1cost = Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DeckMaster[crd].Eng1Cost);
                eng2cost = Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DeckMaster[crd].Eng2Cost);
                // Race codes 1 to 8 index engstock with an offset of one; code 9 is instead paid
                // from the pooled total.
                if (majrace != 9)
                {
                    if (eng1cost <= engstock[majrace - 1])
                    {
                        if (minrace == 0)
                            CanPlayHand = true;
                        else if (minrace == 9)
                        {
                            // Minor race 9 may use any energy left in the pool after the major
                            // cost is taken out, so eng1cost is subtracted first.
                            if (eng2cost <= (engstock[8] - eng1cost))
                                CanPlayHand = true;
                        }
                        else if (eng2cost <= engstock[minrace - 1])
                            CanPlayHand = true;
                    }
                }
                else
                {
                    if (eng1cost <= engstock[8])
                        CanPlayHand = true;
                }
                // A card that cannot be paid now keeps half its score. A score of 20 drops to 10,
                // which is below the discard cutoff.
                if (!CanPlayHand)
                    vrs.Plrs[vrs.ActPlr].AIdiscScores[i] = vrs.Plrs[vrs.ActPlr].AIdiscScores[i] * 0.5D;
            }
        }

        // discard target
        for (i = 0; i < 8; i++)
        {
            // Strict less-than means that on equal scores the earlier slot wins. Empty slots keep
            // their cleared -1 and take part in this search.
            if (vrs.Plrs[vrs.ActPlr].AIdiscScores[i] < max)
            {
                max = vrs.Plrs[vrs.ActPlr].AIdiscScores[i];
                crd = i;
            }
        }

        // If the lowest score lands on an empty slot, no card is targeted.
        if (vrs.Plrs[vrs.ActPlr].Hand[crd] >= 0)
        {
            // Only a card scoring under 12.5 is worth discarding. A best-kept card at 13 leaves
            // the target at -1.
            if (max < 12.5D)
                vrs.Plrs[vrs.ActPlr].AIdiscTarget = crd;
            else
                vrs.Plrs[vrs.ActPlr].AIdiscTarget = -1;
        }
        else
        {
            vrs.Plrs[vrs.ActPlr].AIdiscTarget = -1;
        }
    }

    /**
     * Scores a hand by adding, per race, weighted values from the abilities in abs and subtracting
     * card costs. It then weights each race by that race's share of the deck's average card cost
     * and stops once the total reaches 2.5. Attempt 0 scores the current hand; later attempts draw
     * a fresh hand first, so after ten failures the last drawn hand remains.
     */
    public static void ProcOpening(int playerId)
    {
        int i = 0;
        int j = 0;
        int draw = 0;
        int hctr = 5;
        int slt = 0;
        int hid = -1;
        int abilctr = 0;
        int AbilIDs = 0;
        int AbilVals = 0;
        int majR = 0;
        int minR = 0;
        double cost;
        double[] races = {0, 0, 0, 0, 0, 0, 0, 0, 0};
        double totavgcost = 0;
        double[] mods = {0, 0, 0, 0, 0, 0, 0, 0, 0};
        double handscore = 0;
        // Only these ability IDs count toward a hand's score. A card with none of them adds
        // nothing, not even its cost penalty.
        int[] abs = {405, 415, 458, 479, 1203, 1208, 1210, 1214, 1217, 1248, 1270, 2402, 2420, 2432, 2473, 2505, 2512};
        int arrctr = abs.length;

        // ## ~ AI Opening Hand logic ~ ##
        double inst = 1.15D; // instant effects
        double dlay = 0.65D; // delayed / ongoing effects

        // check deck state
        Calc.DeckState(playerId);

        // Gather stats
        for (i = 0; i < 9; i++)
        {
            //get avg hand cost
            totavgcost = totavgcost + vrs.Plrs[playerId].AvgCrdCst[i];
        }
        // Guards the division below. An all-zero or negative cost total falls back to 1, so every
        // race ends at the 0.05 floor.
        if (totavgcost <= 0)
            totavgcost = 1;
        for (i = 0; i < 9; i++)
        {
            // Each race weight is its share of the total. Costs of 3 and 1 with all others at 0
            // give 0.75 and 0.25, and the seven other races are raised to 0.05, so races absent
            // from the deck still count a little.
            mods[i] = (vrs.Plrs[playerId].AvgCrdCst[i] / totavgcost);
            if (mods[i] < 0.05)
                mods[i] = 0.05;
        }

        // test opening hand
        vrs.Plrs[playerId].HandCtr();
        int maxdraws = 10;
        // Cards to draw on each attempt: seven for the early redraws, then five. Index 0 is never
        // used for drawing, because attempt 0 keeps the current hand.
        int[] drwCtrs = {7, 7, 6, 5, 5, 5, 5, 5, 5, 5};
        for (draw = 0; draw < maxdraws; draw++)
        {
            hctr = drwCtrs[draw];
            for (i = 0; i < 9; i++)
                races[i] = 0;
            if (draw != 0)
                Cini.DrawHandCards(playerId, hctr, true);

            for (slt = 0; slt < 8; slt++)
            {
                hid = vrs.Plrs[playerId].Hand[slt];
                if (hid >= 0)
                {
                    abilctr = vrs.Plrs[playerId].DeckMaster[hid].AbilCtr;
                    majR = vrs.Plrs[playerId].DeckMaster[hid].MajRace - 1;
                    minR = vrs.Plrs[playerId].DeckMaster[hid].MinRace - 1;
                    // Cost is the mean of the two energy costs. Costs 4 and 2 give 3, which is
                    // later split across the card's races.
                    cost = (Msc.RndDecr(vrs.Plrs[playerId].DeckMaster[hid].Eng1Cost) + Msc.RndDecr(vrs.Plrs[playerId].DeckMaster[hid].Eng2Cost)) * 0.5D;

                    //get abils
                    for (i = 0; i < abilctr; i++)
                    {
                        // Ability values pack two digits: floor(v*0.1) is the tens part and v%10
                        // the units part. For example, 32 splits into 3 and 2.
                        AbilIDs = Msc.RndDecr(vrs.Plrs[playerId].DeckMaster[hid].AbilIDs[i]);
                        AbilVals = Msc.RndDecr(vrs.Plrs[playerId].DeckMaster[hid].AbilVals[i]);

                        //Get Abil Races
                        for (j = 0; j < arrctr; j++)
                        {
                            if (abs[j] == AbilIDs)
                            {
                                //add to appopriate races
                                if (AbilIDs == 405)
                                    races[majR] += AbilVals * inst; // immunity
                                if (AbilIDs == 415)
                                {
                                    // pacifist
                                    races[majR] += Math.floor(AbilVals * 0.1D) * inst; // maj
                                    if (minR >= 0 && minR <= 7)
                                        races[(int) minR] += (AbilVals % 10) * inst; // min
                                    else
                                        races[8] += (AbilVals % 10) * inst; // min
                                }
                                if (AbilIDs == 458)
                                    races[AbilVals % 10] += Math.floor(AbilVals * 0.1D) * inst; // shield
                                if (AbilIDs == 479)
                                    races[majR] += 0.5D; // nullify
                                if (AbilIDs == 1203)
                                    races[majR] += AbilVals * dlay; // enhance
                                if (AbilIDs == 1208)
                                {
                                    //grow
                                    races[majR] += dlay;
                                    // Unlike the shield-style cases, these digits are race codes
                                    // and are shifted down by one. A value of 35 boosts races[2]
                                    // and races[4] besides the major race.
                                    races[(int) Math.floor(AbilVals * 0.1D) - 1] += dlay;
                                    races[(int) (AbilVals % 10) - 1] += dlay;
                                }
                                if (AbilIDs == 1210)
                                {
                                    // inspire
                                    races[majR] += Math.floor(AbilVals * 0.1D) * dlay; // maj
                                    if (minR >= 0 && minR <= 7)
                                        races[minR] += (AbilVals % 10) * dlay; // min
                                    else
                                        races[8] += (AbilVals % 10) * dlay; // min
                                }
                                if (AbilIDs == 1214)
                                    races[AbilVals % 10] += Math.floor(AbilVals * 0.1D) * dlay; // armor
                                if (AbilIDs == 1217)
                                {
                                    // cultivate
                                    races[majR] += (AbilVals * 0.5D) * dlay; // maj
                                    if (minR >= 0 && minR <= 7)
                                        races[(int) minR] += (AbilVals * 0.5D) * dlay; // min
                                    else
                                        races[8] += (AbilVals * 0.5D) * dlay; // min
                                }
                                // Effects that add to all nine entries raise every race at once;
                                // 2512 scales its spread by 0.125.
                                if (AbilIDs == 1248)
                                {
                                    //fury
                                    for (int rr = 0; rr < 9; rr++)
                                        races[rr] += AbilVals * dlay;
                                }
                                if (AbilIDs == 2402 )
                                {
                                    // raid
                                    races[majR] += Math.floor(AbilVals * 0.1D) * inst;
                                    races[majR] += (AbilVals % 10) * dlay;
                                }
                                if (AbilIDs == 2420)
                                {
                                    // excite
                                    races[majR] += Math.floor(AbilVals * 0.1D) * inst; //maj
                                    if (minR >= 0 && minR <= 7)
                                        races[minR] += Math.floor(AbilVals * 0.1D) * inst; // min
                                    else
                                        races[8] += Math.floor(AbilVals * 0.1D) * inst;
                                }
                                if (AbilIDs == 2432)
                                {
                                    // power
                                    for (int rr = 0; rr < 9; rr++)
                                        races[rr] += AbilVals * inst;
                                }
                                if (AbilIDs == 2473)
                                {
                                    // sink
                                    races[majR] += (AbilVals % 10) * inst;
                                    if (minR >= 0 && minR <= 7)
                                        races[minR] += (AbilVals % 10) * inst; //min
                                    else
                                        races[8] += (AbilVals % 10) * inst;
                                }
                                if (AbilIDs == 2505)
                                    races[AbilVals % 10] += Math.floor(AbilVals * 0.1D) * dlay; // veil
                                if (AbilIDs == 2512)
                                {
                                    // empower
                                    for (int rr = 0; rr < 9; rr++)
                                        races[rr] += (AbilVals * inst) * 0.125D;
                                }


                                //subtract race drawbacks
                                if (minR >= 0 && minR <= 7)
                                {
                                    // The cost penalty sits inside the ability match, so it is
                                    // subtracted once per listed ability the card has. With cost 3
                                    // and a minor race, the major race loses 1.95 and the minor
                                    // race 1.05; without one, the major race loses the full 3.
                                    races[majR] -= cost * 0.65D; // split cost between min and maj, determine split right here.
                                    races[minR] -= cost * 0.35D;
                                }
                                else
                                {
                                    races[majR] -= cost;
                                }

                                //exit j loop faster since no more than 1 abil ea loop
                                j = arrctr;

                            }
                        }
                    }
                }
            }

            //add up total score
            handscore = 0;
            // The total is each race sum times its weight. races[0] = 3 with weight 0.75 gives
            // 2.25, which is under 2.5, so another hand is drawn.
            for (i = 0; i < 9; i++)
                handscore += races[i] * mods[i];

            // exit if ai satisfied with hand
            if (handscore >= 2.5)
                return;
        }
    }
}

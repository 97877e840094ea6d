/*
 * Returns a heuristic rating for one passive ability of a card, chosen by pasvid, with pval as the
 * ability's encoded value. A negative inslot rates the card from its base Attack/Defense in
 * DeckMaster; a non-negative one uses CurrAtt/CurrDef and usually weights them more. Some cases
 * compare the owner's team with the active player's. Any pasvid without a case, including 17,
 * returns 0.
 */
package net.torlenix.hd3.ai;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.vrs;

public class Pasv1 {
    public static double PasvScores(int plr, int card, int inslot, int pasvid, double pval)
    {
        double pasvrate = 0;
        switch (pasvid)
        {
        //"None"
            case 0:
                // Without a passive, a card with a negative slot is rated at half its base attack;
                // one in a slot adds nothing.
                if (inslot < 0)
                    pasvrate = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].Attack) * 0.5D;
                else
                    pasvrate = 0;
                break;

        //"p01 Sturdy (dG)"
            case 1:
                pasvrate = pval * 0.75D;
                break;

        //"p02 Solid (dG)"
            case 2:
                pasvrate = pval * 0.5D;
                // A zero value gets a flat 10 instead of the 0 the formula would give.
                if (pval == 0)
                    pasvrate = 10;
                break;

        //"p03 Weighty (eG)"
            case 3:
                pasvrate = pval * 1.35D;
                break;

        //"p04 Troop (fD)"
            case 4:
                pasvrate = -pval; // for subtract
                break;

        //"p05 (pRL)"
            case 5:
                // The units digit moves the rating down for the active player's team and up for
                // others. The tens part is a use count: 0 or over 10 doubles the rating, otherwise
                // each use adds 0.1. For example, pval 23 on the same team gives 4 - 3 = 1, then
                // 1.2.
                if (vrs.Plrs[plr].Team == vrs.Plrs[vrs.ActPlr].Team)
                    pasvrate = 4 - pval % 10D;
                else
                    pasvrate = 2 + pval % 10D;
                int uses = (int) Math.floor(pval * 0.1D);
                if (uses == 0 || uses > 10)
                    pasvrate =  pasvrate * 2D;
                else
                    pasvrate = (pasvrate * 1) + 0.1D * uses;

                break;

        //"p07 (vAD)"
            case 6:
                // Scales a 3:1 blend of base attack and defense by pval. Attack 4 and defense 8
                // with pval 2 give 2 * (3 + 2) = 10.
                pasvrate = pval * (0.75D * Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].Attack) + 0.25D *
                        Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].Defense));
                break;

        //"p08 1/turn: Start Turn"
            case 7:
                pasvrate = 0;
                break;

        //"p09 1/turn: Dealt Atk"
            case 8:
                if (inslot < 0)
                    pasvrate = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].Attack) * 0.15D;
                else
                    pasvrate = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].CurrAtt) * 0.25D;
                break;

        //"p0A 1/turn: End Battle"
            case 9:
                if (inslot < 0)
                    pasvrate = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].Attack) * 0.35D;
                else
                    pasvrate = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].CurrAtt) * 0.65D;
                break;

        //"p0B 1/turn: Start Battle"
            case 10:
                if (inslot < 0)
                    pasvrate = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].Attack) * 1.5D;
                else
                    pasvrate = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].CurrAtt) * 2.5D;
                break;

        //"p0C (sA)"
            case 11:
                if (inslot < 0)
                    pasvrate = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].Attack) * pval * 0.75D;
                else
                    pasvrate = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].CurrAtt) * pval * 1.15D;
                break;

        //"p0D 1/turn: Dealt Dmg"
            case 12:
                // When in a slot, the current attack is subtracted, so a stronger card is rated
                // lower for this passive.
                if (inslot < 0)
                    pasvrate = 0;
                else
                    pasvrate = -Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].CurrAtt);
                break;

        //"p0E 1/turn: reg phase"
            case 13:
                if (inslot < 0)
                    pasvrate = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].Attack) * 3D;
                else
                    pasvrate = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].CurrAtt) * 5D;
                break;

        //"p0F 1/turn: No Block"
            case 14:
                if (inslot < 0)
                    pasvrate = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].Attack) * 0.25D;
                else
                    pasvrate = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].CurrAtt) * 0.65D;
                break;

        //"p10 (T5)"
        //"p11 (T5)"
        //"p12 (T5)"
        //"p13 (T5)"
            case 15:
                if (inslot < 0)
                    pasvrate = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].Attack) * pval * 0.55D;
                else
                    pasvrate = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].CurrAtt) * pval * 0.9D;
                break;

        //"p14 (cAD)"
            case 16:
                if (inslot < 0)
                    pasvrate = -Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].Defense) * pval * 0.15D;
                else
                    pasvrate = -Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].CurrDef) * pval * 0.3D;
                break;

        //"p17" (s2)
        //"p18" (s3)
        //"p19" (s5)
        //"p1A" (s8)
            case 18:
                // With a negative slot the rating is always 3.5. In a slot, slots above 4 scale
                // current attack by pval; slots 0 to 4 get a flat 5.
                if (inslot < 0)
                    if (inslot > 4)
                        pasvrate = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].Attack) * pval * 0.55D;
                    else
                        pasvrate = 3.5D;
                else
                    if (inslot > 4)
                        pasvrate = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].CurrAtt) * pval * 0.9D;
                    else
                        pasvrate = 5D;
                break;

        //"p1B (v2U)"
            case 19:
                // A positive value is capped by the card's base defense before scaling: pval 6
                // with defense 4 gives 4 * 0.75 = 3 when unslotted. A zero or negative value is
                // scaled directly, so the rating is not positive.
                if (pval > 0)
                    if (inslot < 0)
                        if (pval < Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].Defense))
                            pasvrate = pval * 0.75D;
                        else
                            pasvrate = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].Defense) * 0.75D;
                    else if (pval < Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].Defense))
                        pasvrate = pval * 1.25D;
                    else
                        pasvrate = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].CurrDef) * 1.25D;
                else if (inslot < 0)
                    pasvrate = pval * 0.55D;
                else
                    pasvrate = pval * 0.75D;
                break;

        //"p1C (nf10)"
            case 20:
                // Lower values rate higher. pval 4 gives 4.5; anything above 10 would go negative
                // and is replaced by 1.5; exactly 10 stays 0.
                pasvrate = (10 - pval) * 0.75D;
                if (pasvrate < 0)
                    pasvrate = 1.5D;
                break;

        //"1D Plunder" (epl)
            case 21:
                // Only the tens part counts: pval 35 gives 3 * 0.5 = 1.5.
                pasvrate = Math.floor(pval * 0.1D) * 0.5D; // uses
                break;

        //"1E Repair" (rstr)
            case 22:
                pasvrate = Math.floor(pval * 0.1D); // repair
                break;

        //"1F Artifact" (art)
            case 23:
                // Values of 100 or less rate 0; 200 gives 10.
                if (pval > 100)
                    pasvrate = pval * 0.05D; // key big number
                break;

        //"20 (cA)"
            case 24:
                // calc scores
                if (inslot < 0)
                    if (pval > 0)
                        pasvrate = (2.5D * pval) * pval;
                    else
                        pasvrate = 0;
                else
                    pasvrate = 0;
                break;

        //"21 Summon" (spn)
            case 25:
                // Only cards with a negative slot are rated here, by whether their owner is on the
                // active player's team.
                if (inslot < 0)
                        if (vrs.Plrs[plr].Team == vrs.Plrs[vrs.ActPlr].Team) // if same team
                            pasvrate = 5;
                        else
                            pasvrate = -15; // prefer to save
                else
                    pasvrate = 0;
                break;

            default:
                break;
        }
        return pasvrate;
    }
}

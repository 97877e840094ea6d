/*
 * Applies one automatic card ability for a card already in play and writes every effect straight
 * into the shared game state in vrs. The single static method first folds several ability IDs onto
 * a shared handler, then derives from the player index which group of four player records it works
 * in and which player is the opponent, and then runs exactly one branch of a long if/else chain.
 * Most branches change stats, base HP or energy through the AblFnc updaters, while a few change
 * the deck card directly through AbilModif, AddBuff or CardExitInit. Glow, effects and sounds are
 * produced only for player indices 0 to 3. Many ability values pack two numbers, read as the tens
 * digit and the ones digit.
 */
package net.torlenix.hd3.abl;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.Snd;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.rdr.Cmb;
import net.torlenix.hd3.rdr.Crd;
import net.torlenix.hd3.rdr.UI;
import net.torlenix.hd3.rdr.Util;
import net.torlenix.hd3.vrs;

public class Auto {
    /**
     * p indexes vrs.Plrs, c indexes that player's DeckMaster, s is the card's play slot and abID
     * picks the ability, with abVal as its value. Play slots 0 to 4 hold structures and slots 5 to
     * 11 hold ships, so Ships[s-5] is the ship entry for a ship slot. Nothing is returned. An ID
     * that no branch handles only writes a trace line at the end.
     */
    public static void AutoABs(int p, int c, int s, int abID, int abVal)
    {
// Some abilities share the same processing logic, so these checks map them
// onto the ability that handles them.
        int abil = abID;
        // After this block abil selects the branch and abID still tells the variants apart inside
        // it. For example, 1243 runs the 1200 branch but uses its own damage formula, and 1253
        // adds its own ship count inside the 1207 branch.
        if(abID == 1202)abil = 1201;
        if(abID == 1205)abil = 1201;
        if(abID == 1222)abil = 1201;
        if(abID == 1233)abil = 1212;
        if(abID == 1238)abil = 1200;
        if(abID == 1243)abil = 1200;
        if(abID == 1244)abil = 1237;
        if(abID == 1245)abil = 1237;
        if(abID == 1249)abil = 1215;
        if(abID == 1253)abil = 1207;
        if(abID == 1254)abil = 1200;
        if(abID == 1269)abil = 1237;
// ----------------------------------------------------------------------------

        int tarplr = 0;
        // j is shared scratch that holds a slot index in some branches and an amount or race in
        // others, so its meaning depends on the branch.
        int j = 0;
        // Holds the HasAbilID(3) result in the branches that let a shield absorb the effect; a
        // positive value means at least one charge is left.
        int shield = -1;

        // Splits player indices into groups of four. For p = 1, floor(0.25) - 1 = -1. For p = 6,
        // floor(1.5) - 1 = 0. Every later `simLvl < 0` test is therefore true only for players 0
        // to 3.
        int simLvl = (int)Math.floor(p/4f)-1;
        // First player index of p's group. simLvl -1 gives 0, and simLvl 0 gives 4, so loops from
        // Poff to Poff+3 visit exactly the four records that share p's group.
        int Poff = 4+(simLvl*4);

        int i=0;

        // The inner else pairs with the inner if, and the outer else pairs with the outer if. In
        // group -1 the opponent is whichever of BtmPlr/TopPlr p is not. Higher groups take their
        // opponent from vrs.SimOpp[simLvl].
        if(simLvl < 0)
            if(p == vrs.BtmPlr)tarplr = vrs.TopPlr;
            else tarplr = vrs.BtmPlr;
        else tarplr = vrs.SimOpp[simLvl];

         // ---------------- DAMAGE ALL ACTIVE BASES
         if(abil == 1218)
        {
            // Only active, alive records in p's group are hit, and p's own base is not skipped.
            for(i = 0+Poff;i < 4+Poff;i++)
            {
                if(vrs.Plrs[i].Active && vrs.Plrs[i].Alive)
                    AblFnc.BaseHPupdater(p,i,0,abVal,c,s);
            }

            // Glow timer on the activating card, scaled by Cups.CombatAnimModif. Every branch sets
            // it this way after an effect and only for simLvl below zero.
            if(simLvl < 0)vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
        }

         // ---------------- GAIN ENERGY OF A GIVEN TYPE
         else if(abil == 1214)
        {

            // The ones digit picks the stock index and the tens digit is the amount, so abVal 32
            // adds 3 to stock 2. Passing 0 as the second argument is the gain form; payments and
            // drains in this method pass 1.
            AblFnc.EngStockUpdater(p,0,(abVal%10),(int)Math.floor(abVal*.1));
            if(simLvl < 0)
            {
                vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
                // The effect ID is offset by 9 from the stock index, matching the 9+(j-1) offset
                // the race-energy branches use.
                UI.FxInsert(p,s, abVal%10+9);
                Snd.PlaySnd(17);
            }
        }
        
         // ---------------- TRANSFER SHIP DEF TO BASE HP
         else if(abil == 1204)
        {
            // The transfer is clamped twice. Take abVal 5, ship defence 3 and base HP 18 of 20: j
            // becomes 3 from the defence cap, and since 3+18 exceeds 20 it drops to 2.
            j = abVal;
            if(j > Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].CurrDef))
                j = Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].CurrDef);

            if((j + Msc.RndDecr(vrs.Plrs[p].CrrHP)) > Msc.RndDecr(vrs.Plrs[p].MaxHP))
                j = Msc.RndDecr(vrs.Plrs[p].MaxHP)-Msc.RndDecr(vrs.Plrs[p].CrrHP);
            // A zero result, from zero defence or a full base, skips both updates, so neither side
            // changes.
            if(j>0)
            {
                AblFnc.ShipHPupdater(p,p,1,0,j,c,s,c,s);
                AblFnc.BaseHPupdater(p,p,2,j,c,s);
                if(simLvl < 0)vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
            }
        }

         // ---------------- LOWER ACTIVATION COST
         else if(abil == 1250)
        {
            // The cost is floored at zero, so a reduction of 4 on a cost of 3 leaves 0 instead of
            // -1.
            j = Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].ActiCost)-abVal;
            if(j < 0)j=0;
            vrs.Plrs[p].DeckMaster[c].ActiCost = Msc.RndEncr(j);
            if(simLvl < 0)
            {
                vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
                UI.FxInsert(p,s,4);
                Snd.PlaySnd(19);
            }
        }

         // ---------------- GAIN MAJOR RACE ENERGY
         else if(abil == 1203)
        {
            // Races are stored 1-based and stock indices 0-based, hence j-1 below.
            j = vrs.Plrs[p].DeckMaster[c].MajRace;

            AblFnc.EngStockUpdater(p,0,j-1,abVal);
            if(simLvl < 0)
            {
                vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
                UI.FxInsert(p,s,9+(j-1));
                Snd.PlaySnd(17);
            }
        }

         // ---------------- DAMAGE RANDOM ENEMY SHIP
         else if(abil == 1207)
        {
            // The retry loop below ends only if some Ships entry is occupied, and this ShipCtr()
            // check is what the loop relies on for that.
            if(vrs.Plrs[tarplr].ShipCtr()>0)
            {
                // The 1253 variant adds one damage per ship p has in play, so abVal 2 with 3 own
                // ships deals 5.
                if(abID == 1253)abVal += vrs.Plrs[p].ShipCtr();

                // Redraws until it lands on an occupied enemy ship slot. The draw goes through
                // Cups.Prandom with simLvl, like every random choice in this method.
                j = Cups.Prandom(0,7,simLvl);
                while(vrs.Plrs[tarplr].Ships[j] < 0)
                    j = Cups.Prandom(0,7,simLvl);

                // The ship index j is passed together with its play slot j+5, the form
                // ShipHPupdater takes throughout this method.
                AblFnc.ShipHPupdater(p,tarplr,0,0,abVal,vrs.Plrs[tarplr].Ships[j],j+5,c,s);

                if(simLvl < 0)vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
            }
        }

         // ---------------- DAMAGE ENEMY BASE
         else if(abil == 1200)
        {
            // Each abID that reaches this branch sets dam in one of the blocks below. A result of
            // 0 or less deals no damage and shows no glow.
            int dam = 0;

            if(abID == 1200)
                dam = abVal;

            // Adds one damage per card in the opponent's hand.
            if(abID == 1238)
                dam = abVal + vrs.Plrs[tarplr].HandCtr();

            if(abID == 1243)
            {
                int ctr = 0;
                // Counts the opponent's occupied structure slots whose SubType is not 410.
                for(i=0;i < 5;i++)
                {
                    if(vrs.Plrs[tarplr].Structs[i] >= 0)
                        if(vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Structs[i]].SubType != 410)
                            ctr++;
                }

                // Tens digit per counted structure plus the ones digit. Three structures with
                // abVal 21 give 3*2 + 1 = 7.
                dam = ctr*((int)Math.floor(abVal*.1)) + abVal%10;
            }

            if(abID == 1254)
            {
                dam = abVal;
                // The opponent's ship in the same column. Only when one is there does this card's
                // current attack add to the damage.
                int tarcrd = vrs.Plrs[tarplr].Ships[s-5];
                if(tarcrd >= 0)
                    dam += Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].CurrAtt);
            }

            if(dam > 0)
            {
                AblFnc.BaseHPupdater(p,tarplr,0,dam,c,s);
                if(simLvl < 0)vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
            }
        }

         // ---------------- GAIN THREE ENERGY
         else if(abil == 1208)
        {
            // Three single points of energy: the card's major race, then the race in the tens
            // digit, then the race in the ones digit. abVal 35 on a race-1 card adds one each to
            // stocks 0, 2 and 4.
            AblFnc.EngStockUpdater(p,0,vrs.Plrs[p].DeckMaster[c].MajRace-1,1);
            AblFnc.EngStockUpdater(p,0,(int)Math.floor(abVal*.1)-1,1);
            AblFnc.EngStockUpdater(p,0,abVal%10-1,1);

            if(simLvl < 0)
            {
                vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
                UI.FxInsert(p,s,17);
                Snd.PlaySnd(17);
            }
        }
        
         // ---------------- GAIN ENERGY IF UNBLOCKED
         else if(abil == 1230)
        {
            // An empty opposing slot, value below zero, counts as unblocked, and only then is
            // energy gained.
            int tarcrd = vrs.Plrs[tarplr].Ships[s-5];

            if(tarcrd < 0)
            {
                j = vrs.Plrs[p].DeckMaster[c].MajRace-1;

                    AblFnc.EngStockUpdater(p,0,j,abVal);
                if(simLvl < 0)
                {
                    vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
                    UI.FxInsert(p,s,j+9);
                    // This inner test repeats the enclosing one and so always passes here.
                    if(simLvl < 0)Snd.PlaySnd(17);
                }
            }
        }

         // ---------------- BOOST SELF IF BLOCKED
         else if(abil == 1231)
        {
            int tarcrd = vrs.Plrs[tarplr].Ships[s-5];

            // Fires only when an enemy ship is in the same column.
            if(tarcrd >= 0)
            {
                // Tens digit is the attack gain and ones digit the defence gain, so abVal 12 gives
                // +1 attack and +2 defence.
                int att = (int)Math.floor(abVal*.1);
                int def = abVal%10;

                AblFnc.ShipHPupdater(p,p,3,att,def,c,s,c,s);
                
                if(simLvl < 0)vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
            }
        }

         // ---------------- REPAIR OWN BASE
         else if(abil == 1215)
        {

            int rep = abVal;
            // For 1249 the repair is multiplied by the opponent's hand size, so an empty hand
            // repairs 0 and the update still runs.
            if(abID == 1249)rep = abVal * vrs.Plrs[tarplr].HandCtr();
            AblFnc.BaseHPupdater(p,p,2,rep,c,s);
            if(simLvl < 0)vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
        }

         // ---------------- BOOST SELF
         else if(abil == 1212)
        {
            int att = (int)Math.floor(abVal*.1);
            int def = abVal%10;

            // 1212 adds both tens and ones digits. 1233 takes the tens digit off attack and passes
            // the ones digit as defence through update mode 1.
            if(abID == 1212)
                AblFnc.ShipHPupdater(p,p,3,att,def,c,s,c,s);

            if(abID == 1233)
                AblFnc.ShipHPupdater(p,p,1,-att,def,c,s,c,s);

            if(simLvl < 0)vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
        }

         // ---------------- DAMAGE OWN BASE
         else if(abil == 1220)
        {
            AblFnc.BaseHPupdater(p,p,0,abVal,c,s);

            if(simLvl < 0)vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
        }

         // ---------------- REPAIR RANDOM DAMAGED SHIP
         else if(abil == 1209)
        {
            // One entry per ship slot, holding the deck index of a ship whose current defence
            // differs from its maximum, or -1.
            int[] tgts = {-1,-1,-1,-1,-1,-1,-1};
            int tctr = 0;

            for(i=0;i < 7;i++)
            {
                if(vrs.Plrs[p].Ships[i] >= 0)
                    if(Msc.RndDecr(vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[i]].CurrDef) != Msc.RndDecr(vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[i]].MaxDef))
                    {
                        tgts[i] = vrs.Plrs[p].Ships[i];
                        tctr++;
                    }
            }

            // With no damaged ship nothing happens, which also keeps the redraw loop from running
            // with no valid target.
            if(tctr > 0)
            {
                j = Cups.Prandom(0,7,simLvl);
                while(tgts[j] < 0)
                    j = Cups.Prandom(0,7,simLvl);

                AblFnc.ShipHPupdater(p,p,2,0,abVal,vrs.Plrs[p].Ships[j],j+5,c,s);

                if(simLvl < 0)vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
            }
        }

         // ---------------- GAIN ENERGY BY CURRENT STOCK
         else if(abil == 1257)
        {
            // The minor race chooses between two paths. A minor race of 0 or 9 uses only the major
            // race's stock; otherwise both stocks are compared.
            j = vrs.Plrs[p].DeckMaster[c].MinRace;
            int k = vrs.Plrs[p].DeckMaster[c].MajRace;

            if(j==0||j==9)
            {
                // With major race 9, both digits go to stock 8. abVal 21 adds 3 there.
                if(k==9)
                {
                    AblFnc.EngStockUpdater(p,0,k-1,(int)Math.floor(abVal*.1)+abVal%10);
                    if(simLvl < 0)UI.FxInsert(p,s,17);
                }
                else
                {
                    int k2 = Msc.RndDecr(vrs.Plrs[p].EngStock[k-1]);
                    // A major stock that is not empty gets the ones digit, and an empty one gets
                    // the tens digit, so a drained stock refills faster.
                    if(k2 != 0)
                    {
                        AblFnc.EngStockUpdater(p,0,k-1,abVal%10);
                        if(simLvl < 0)UI.FxInsert(p,s,17);
                    }
                    else
                    {
                        AblFnc.EngStockUpdater(p,0,k-1,(int)Math.floor(abVal*.1));
                        if(simLvl < 0)UI.FxInsert(p,s,8+k);
                    }
                }
            }
            else
            {

// CHECK MINOR RACE FOR LOWEST COUNT

                int k2 = Msc.RndDecr(vrs.Plrs[p].EngStock[j-1]);
                int k3 = Msc.RndDecr(vrs.Plrs[p].EngStock[k-1]);
                // The minor race gets the ones digit only when its stock is strictly lower. A tie
                // goes to the major race with the tens digit. With abVal 31, major stock 2 and
                // minor stock 0, the minor stock gains 1.
                if(k2 < k3)
                {
                    AblFnc.EngStockUpdater(p,0,j-1,abVal%10);
                    if(simLvl < 0)UI.FxInsert(p,s,8+j);
                }
                else
                {
                    AblFnc.EngStockUpdater(p,0,k-1,(int)Math.floor(abVal*.1));
                    if(simLvl < 0)UI.FxInsert(p,s,8+k);
                }
            }

            if(simLvl < 0)
            {
                vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
                Snd.PlaySnd(17);
            }
        }

         // ---------------- SHIP REPAIR (TEAM, SELF OR NEIGHBOURS)
         else if(abil == 1201)
        {
            int rep = abVal;
            // 1222 adds one repair point for each of p's ships sharing this card's CardID, which
            // includes the card itself when it sits among those ships.
            if(abID == 1222)
                for(i=0;i < 7;i++)
                {
                    if(vrs.Plrs[p].Ships[i] >= 0)
                    {
                        if(vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[i]].CardID == vrs.Plrs[p].DeckMaster[c].CardID)
                            rep++;
                    }
                }

            // One flag per ship of each of the four records in the group, at index (j%4)*7 +
            // shipIndex. For p = 5 and ship index 2 that is 1*7 + 2 = 9.
            boolean[] tgts = new boolean[28];
            for(i=0;i<28;i++)tgts[i] = false;

            if(abID == 1201)
            {
                // 1201 marks every occupied ship of every active, alive record in the group whose
                // Team matches p's Team, p included.
                for(j = 0+Poff;j < 4+Poff;j++)
                    if((vrs.Plrs[j].Active)&&(vrs.Plrs[j].Alive))
                    {
                        if(vrs.Plrs[j].Team == vrs.Plrs[p].Team)
                            for(i = 0;i < 7;i++)
                            {
                                if(vrs.Plrs[j].Ships[i] >= 0)tgts[((j%4)*7)+i] = true;
                            }
                    }
            }

            // 1202 and 1222 mark only this card's own ship position.
            if((abID == 1202)||(abID == 1222))tgts[((p%4)*7)+s-5] = true;

            if(abID == 1205)
            {
                // For CrdType 2, s is used directly as a ship index and the three ships at
                // Ships[s], Ships[s+1] and Ships[s+2] are marked. For s up to 4 those indices stay
                // within the seven ship entries.
                if(vrs.Plrs[p].DeckMaster[c].CrdType == 2)
                {
                    if(vrs.Plrs[p].Ships[s] >= 0)tgts[((p%4)*7)+s] = true;
                    if(vrs.Plrs[p].Ships[s+1] >= 0)tgts[((p%4)*7)+s+1] = true;
                    if(vrs.Plrs[p].Ships[s+2] >= 0)tgts[((p%4)*7)+s+2] = true;
                }
                else
                {
                    // Otherwise only the left and right neighbours in the ship row are marked, at
                    // ship indices (s-5)-1 and (s-5)+1. The bounds keep slot 5 from looking left
                    // and slot 11 from looking right.
                    if(s >= 6)
                        if(vrs.Plrs[p].Ships[s-6] >= 0)tgts[((p%4)*7)+s-6] = true;
                    if(s <= 10)
                        if(vrs.Plrs[p].Ships[s-4] >= 0)tgts[((p%4)*7)+s-4] = true;
                }
            }

            // Each marked flag is repaired once, whichever rule marked it, so one ship is never
            // repaired twice.
            for(j = 0+Poff;j < 4+Poff;j++)
                for(i = 0;i < 7;i++)
                {
                    if(tgts[((j%4)*7)+i])
                        AblFnc.ShipHPupdater(p,j,2,0,rep,vrs.Plrs[j].Ships[i],i+5,c,s);
                }

            if(simLvl < 0)vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
        }

         // ---------------- BOOST DEF PER COPY ON FIELD
         else if(abil == 1268)
        {
            // Counts p's ships whose CardID matches this card's, the card itself included when it
            // is among them.
            int copyCtr = 0;
            for(i=0;i < 7;i++)
            {
                if(vrs.Plrs[p].Ships[i] >= 0)
                    if(vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[i]].CardID == vrs.Plrs[p].DeckMaster[c].CardID)
                        copyCtr++;
            }

            AblFnc.ShipHPupdater(p,p,1,0,copyCtr*abVal,c,s,c,s);

            if(simLvl < 0)vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
        }

         // ---------------- SPAWN CARD INTO A FREE SHIP SLOT
         else if(abil == 1262)
        {
            // The counter and the array are both read, and the larger count is used, so the slot
            // search below runs only when the array really has a free entry.
            int shipctr = vrs.Plrs[p].ShipCtr();

            int ctr2 = 0;
            for(i=0;i < 7;i++)
                if(vrs.Plrs[p].Ships[i] >= 0)ctr2++;

            if((ctr2 != shipctr))
                if(ctr2 > shipctr)shipctr=ctr2;

            if(shipctr < 7)
            {
                // Redraws until it finds an empty ship slot, which the shipctr < 7 check above
                // guarantees exists.
                int slot = Cups.Prandom(0,7,simLvl);
                while(vrs.Plrs[p].Ships[slot] >= 0)
                    slot = Cups.Prandom(0,7,simLvl);

                slot += 5;
                // slot is now a play slot from 5 to 11, so the spawned card uses deck index 65 to
                // 71. Each ship slot has its own fixed entry, and spawning into that slot writes
                // over it.
                int cid = 60+slot;

                // The template at vrs.CardData[abVal] is copied into DataMaster first and then
                // into DeckMaster from DataMaster. DataID is then set on both to the new index.
                vrs.Plrs[p].DataMaster[cid].CopyFromCard(vrs.CardData[abVal]);
                vrs.Plrs[p].DeckMaster[cid].CopyFromCard(vrs.Plrs[p].DataMaster[cid]);

                vrs.Plrs[p].DataMaster[cid].DataID = cid;
                vrs.Plrs[p].DeckMaster[cid].DataID = cid;

                // Fills the ship entry and bumps the counter. The entry is set here and ShipCtr is
                // raised by one separately, so both are written.
                vrs.Plrs[p].Ships[slot-5] = cid;
                vrs.Plrs[p].SetShipCtr(vrs.Plrs[p].ShipCtr()+1);

                vrs.Plrs[p].PlayCards[slot].InitNewCard(false,slot,vrs.Plrs[p].DeckMaster[cid].MajRace,p);

                // Combat state is initialised only after the card data is copied in. The card is
                // then flagged as a spawn and flipped on both copies.
                vrs.Plrs[p].DeckMaster[cid].CombatInit();
                vrs.Plrs[p].DeckMaster[cid].Spawn = true;
                vrs.Plrs[p].DataMaster[cid].Hflip = true;
                vrs.Plrs[p].DeckMaster[cid].Hflip = true;

                if(vrs.Plrs[p].DeckMaster[cid].HasActi >= 0)
                    vrs.Plrs[p].PlayCards[slot].HasActi = true;

                if(simLvl < 0)
                {
                    // Pixel position in a grid four cards wide. Slot 6 gives x = 2 + 122*2 = 246
                    // and y = 2 + 135*1 = 137.
                    vrs.Plrs[p].PlayCards[slot].PreX = 2+(122*(slot%4));
                    vrs.Plrs[p].PlayCards[slot].PreY = 2+(135*((int)Math.floor(slot/4)));

                    // Only players 0 and 1 get the card drawn into bitmap 107 or 108, each with a
                    // redraw flag set for it.
                    if(p == 0){
                        Crd.CrdRnd(vrs.Plrs[p].PlayCards[slot].PreX,vrs.Plrs[p].PlayCards[slot].PreY,120,(p*100)+slot,6,vrs.BMD[107].Pmap);
                        Cmb.Draw107 = true;}
                    if(p == 1){
                        Crd.CrdRnd(vrs.Plrs[p].PlayCards[slot].PreX,vrs.Plrs[p].PlayCards[slot].PreY,120,(p*100)+slot,6,vrs.BMD[108].Pmap);
                        Cmb.Draw108 = true;}

                    // Ship slots also draw the attack/defence strip, 90 pixels per ship column and
                    // 32 pixels per player row.
                    if(slot >= 5)
                    {
                        Crd.CrdAttDefField18((slot-5)*90+2,(p*32)+2,Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrAtt),Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrDef),vrs.BMD[111].Pmap,true);
                        Cmb.Draw111 = true;
                    }

                    int mj = vrs.Plrs[p].DeckMaster[cid].MajRace-1;
                    // A major race of 9 is replaced by a random race from 0 to 7 using
                    // Math.random. This is only for the spawn sound and does not go through
                    // Cups.Prandom.
                    if(mj==8)mj = (int)Math.floor(Math.random()*8.0);
                    if((mj==0)||(mj==4))Snd.PlaySnd(14);
                    if((mj==1)||(mj==6))Snd.PlaySnd(12);
                    if((mj==2)||(mj==7))Snd.PlaySnd(15);
                    if((mj==3)||(mj==5))Snd.PlaySnd(13);
                }

                // The spawning card then pays the new card's stats: its attack goes down by
                // attloss, and defloss goes to update mode 1. The values are read after CombatInit
                // so they are the spawned card's current stats.
                int attloss = Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrAtt);
                int defloss = Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrDef);

                AblFnc.ShipHPupdater(p,p,1,-attloss,defloss,c,s,c,s);

                if(simLvl < 0)
                {
                    vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
                    Snd.PlaySnd(41);
                }
            }
        }

         // ---------------- SACRIFICE RANDOM OTHER OWN SHIP
         else if(abil == 1252)
        {
            // Needs at least two ships so that another ship besides this one exists. The loop then
            // redraws until it hits an occupied slot other than the card's own, since ding+5 is
            // that ship's play slot.
            if(vrs.Plrs[p].ShipCtr() > 1)
            {
                int ding = -1;
                while(ding < 0)
                {
                    ding = Cups.Prandom(0,7,simLvl);
                    if(vrs.Plrs[p].Ships[ding] >= 0)
                    {
                        if(ding+5 == s)ding = -1;
                    }
                    else ding = -1;
                }

                // A ship that has ability 18, with a non-negative HasAbilID result, is still
                // chosen but is not removed, and then this card gets no boost either.
                int unwavering = vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[ding]].HasAbilID(18);
                if(unwavering < 0)
                {
                    int att = abVal;
                    // The sacrificed ship's attack is read before CardExitInit runs, and it
                    // becomes this card's defence gain while abVal is the attack gain.
                    int def = Msc.RndDecr(vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[ding]].CurrAtt);

                    AblFnc.CardExitInit(p,ding+5);

                    AblFnc.ShipHPupdater(p,p,3,att,def,c,s,c,s);

                    if(simLvl < 0)vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
                }
            }
        }

         // ---------------- GRANT ABILITY
         else if(abil == 1263)
        {
            // Tens digit picks which ability to grant and ones digit gives its strength. Only 12,
            // 21 and 22 are handled; any other tens digit grants nothing but still glows.
            int pval = abVal%10;
            int pid = (int)Math.floor(abVal*.1);
            int rndRace = 0;

            if(pid == 12)vrs.Plrs[p].DeckMaster[c].AbilModif(false,12,0,-1,-1);

            if(pid == 22)
            {
                // The random race goes in the tens place of the granted value. Race 3 with pval 2
                // stores 32.
                rndRace =Cups.Prandom(0,8,simLvl);

                vrs.Plrs[p].DeckMaster[c].AbilModif(false,22,(rndRace*10)+pval,-1,-1);
            }

            if(pid == 21)
            {
                rndRace =Cups.Prandom(0,8,simLvl);

                vrs.Plrs[p].DeckMaster[c].AbilModif(false,21,(rndRace*10)+pval,-1,-1);
            }

            if(simLvl < 0)
            {
                vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
                Snd.PlaySnd(41);
            }
        }

         // ---------------- DRAIN ALL ENERGY
         else if(abil == 1235)
        {
            int drain = abVal;
            int count = 0;

            // Every stock of every active, alive record in the group is summed and set to zero,
            // p's own included. If the total reaches drain, the card leaves play; otherwise the
            // ability is rewritten to the remainder, so drain 10 against a total of 4 stores 6 for
            // next time.
            for(j = 0+Poff;j < 4+Poff;j++)
            {
                if(vrs.Plrs[j].Active && vrs.Plrs[j].Alive)
                {
                    for(i=0;i < 8;i++)
                    {
                        count += Msc.RndDecr(vrs.Plrs[j].EngStock[i]);
                        vrs.Plrs[j].EngStock[i] = Msc.RndEncr(0);
                    }
                }
            }

            // exit once enough energy was drained, otherwise keep the rest
            if(count >= drain)
                AblFnc.CardExitInit(p,s);
            else vrs.Plrs[p].DeckMaster[c].AbilModif(false,1235,drain-count,-1,-1);

            if(simLvl < 0)
            {
                vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
                Snd.PlaySnd(18);
            }
        }

         // ---------------- SET OWN ATT/DEF TO A TARGET VALUE
         else if(abil == 1237)
        {
            int CurrAtt = 0;
            int CurrDef = 0;

            if(abID == 1237)
            {
                // For 1237 an empty opposing slot leaves the target at 1/1. An occupied one copies
                // the blocker's current stats.
                CurrAtt = 1;
                CurrDef = 1;

                int tarcrd = vrs.Plrs[tarplr].Ships[s-5];
                if(tarcrd >= 0)
                {
                    // mercenary bosses only lend part of their stats
                    if(vrs.Plrs[tarplr].DeckMaster[tarcrd].MercBoss)
                    {
                        // Rounded shares of a MercBoss blocker: attack 12 gives round(3.96) = 4,
                        // and defence 20 gives round(3.0) = 3.
                        CurrAtt = (int)Math.round(Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt)*.33);
                        CurrDef = (int)Math.round(Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef)*.15);
                    }
                    else
                    {
                        CurrAtt = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt);
                        CurrDef = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef);
                    }
                }
            }

            // Target attack and defence both equal the total number of ships on both sides.
            if(abID == 1244)
            {
                int ctr1 = vrs.Plrs[p].ShipCtr();
                int ctr2 = vrs.Plrs[tarplr].ShipCtr();

                CurrAtt = ctr1 + ctr2;
                CurrDef = ctr1 + ctr2;
            }

            // Attack is abVal minus both hand sizes and may come out negative. Defence stays 0
            // here, but this variant never applies its defence delta.
            if(abID == 1245)
            {
                int ctr1 = vrs.Plrs[p].HandCtr();
                int ctr2 = vrs.Plrs[tarplr].HandCtr();

                CurrAtt = abVal-(ctr1+ctr2);
            }

            // Tens digit plus ones digit times the strength of this card's ability 6, with absent
            // counting as 0. abVal 23 with ability 6 at 4 gives 2 + 4*3 = 14.
            if(abID == 1269)
            {
                CurrAtt = (int)Math.floor(abVal*.1);

                j = vrs.Plrs[p].DeckMaster[c].HasAbilID(6);
                if(j < 0)j = 0;

                CurrAtt += (j*(abVal%10));
            }

            // Targets become deltas from current values. Current attack 3 toward a target of 5
            // gives +2, and an equal value gives 0.
            int att = Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].CurrAtt);
            att = (att != CurrAtt)?CurrAtt-att:0;
            int def = Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].CurrDef);
            def = (def != CurrDef)?CurrDef-def:0;

            // 1245 and 1269 change attack only. 1237 and 1244 also change defence and then set
            // MaxDef to the new current defence, so later repairs cannot go past it.
            if((abID != 1237)&&(abID != 1244))
	            AblFnc.ShipHPupdater(p,p,3,att,0,c,s,c,s);
            else
            {
                AblFnc.ShipHPupdater(p,p,3,att,def,c,s,c,s);

                // the new defence also becomes the maximum
                vrs.Plrs[p].DeckMaster[c].MaxDef = vrs.Plrs[p].DeckMaster[c].CurrDef;
            }

            if(simLvl < 0)vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
        }

         // ---------------- BOOST RANDOM OTHER OWN SHIP
         else if(abil == 1221)
        {
            int[] tgts = {-1,-1,-1,-1,-1,-1,-1};
            int tctr = 0;

            for(i=0;i < 7;i++)
            {
                // Candidates are p's occupied ships other than this card itself, compared by deck
                // index c.
                if((vrs.Plrs[p].Ships[i] >= 0)&&(c != vrs.Plrs[p].Ships[i]) )
                {
                    tgts[i] = vrs.Plrs[p].Ships[i];
                    tctr++;
                }
            }

            if(tctr > 0)
            {
                j = Cups.Prandom(0,7,simLvl);
                while(tgts[j] < 0)
                    j = Cups.Prandom(0,7,simLvl);


                // Tens digit adds attack and ones digit adds defence to the chosen ship, for
                // example +2/+1 for abVal 21.
                AblFnc.ShipHPupdater(p,p,3,(int)Math.floor(abVal*.1),abVal%10,
                    vrs.Plrs[p].Ships[j],j+5,c,s);

                if(simLvl < 0)vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
            }
        }

         // ---------------- SET RESISTANCE IF UNBLOCKED
         else if(abil == 1261)
        {
            // Only when the opposing slot is empty. abVal 0 removes ability 1 from the card, and
            // any other value sets it to abVal.
            if(vrs.Plrs[tarplr].Ships[s-5] < 0)
            {
                if(abVal == 0)vrs.Plrs[p].DeckMaster[c].AbilModif(true,1,-1,-1,-1);
                else vrs.Plrs[p].DeckMaster[c].AbilModif(false,1,abVal,-1,-1);

                if(simLvl < 0)
                {
                    vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
                    Snd.PlaySnd(16);
                }
            }
        }

         // ---------------- RAISE RESISTANCE IF BLOCKED
         else if(abil == 1260)
        {
// make sure there is a ship there.

            if(vrs.Plrs[tarplr].Ships[s-5] >= 0)
            {
                // A negative HasAbilID result means the card has no ability 1.
                int crrRes = vrs.Plrs[p].DeckMaster[c].HasAbilID(1);

                // Raises resistance only while it is below the tens-digit cap, by the ones digit,
                // and the result may pass the cap. With abVal 52 and current 3 the new value is 5;
                // with no resistance it becomes 0+2.
                if(crrRes < ((int)Math.floor(abVal*.1)))
                {
                    if(crrRes < 0)crrRes=0;

                    vrs.Plrs[p].DeckMaster[c].AbilModif(false,1,crrRes+(abVal%10),-1,-1);

                    if(simLvl < 0)
                    {
                        vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
                        Snd.PlaySnd(3);
                    }
                }
            }
        }

         // ---------------- DISABLE BLOCKER AND ITS NEIGHBOURS
         else if(abil == 1242)
        {
// checks the opposing ship and the ships on either side of it

            int[] tgts = {-1,-1,-1};
            // Ship indices of the opposing column and its two neighbours. From slot 5 the left one
            // stays -1, and from slot 11 the right one stays -1. Slot 7 gives indices 1, 2 and 3.
            if(s > 5)tgts[0] = s-6;
            tgts[1] = s-5;
            if(s < 11)tgts[2] = s-4;

            int dam = 0;

            for(i=0;i < 3;i++)
            {
                if((tgts[i] >= 0)&&vrs.Plrs[tarplr].Ships[tgts[i]] >= 0)
                {
                    shield = vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[tgts[i]]].HasAbilID(3);
                    // A shield charge absorbs the effect for that ship and drops by one, and that
                    // ship adds nothing to dam.
                    if(shield > 0)
                    {
                        vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[tgts[i]]].AbilModif(false,3,shield-1,-1,-1);
                        if(simLvl < 0)
                        {
                            vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
                            UI.FxInsert(tarplr,tgts[i]+5,18);
                            Snd.PlaySnd(16);
                        }
                    }
                    else
                    {
                        int unwavering = vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[tgts[i]]].HasAbilID(18);
                        // Ability 18 protects a ship from the disable but not from being counted.
                        // Its attack is still added to dam below.
                        if(unwavering < 0)
                        {
                            vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[tgts[i]]].CanAttack = false;
                            vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[tgts[i]]].CanUseActi = false;
                            Proc.GlobalAuraCheck(20,tarplr,tgts[i]+5,simLvl);
                            UI.FxInsert(tarplr,tgts[i],6);
                            if(simLvl < 0)Snd.PlaySnd(16);
                        }
                        // The attack of each unshielded target is summed, and the total goes
                        // through update mode 1 on this card after the loop.
                        dam += Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[tgts[i]]].CurrAtt);
                    }
                }
            }

            if(dam > 0)
            {
              AblFnc.ShipHPupdater(p,p,1,0,dam,c,s,c,s);
            }
            if(simLvl < 0)
            {
                vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
                Snd.PlaySnd(16);
            }
        }

         // ---------------- SHIELD RANDOM OWN CARD
         else if(abil == 1251)
        {
            // Draws one of the twelve slots, where 0 to 4 are structures and 5 to 11 ships. If the
            // drawn slot is empty nothing happens; there is no redraw.
            j = Cups.Prandom(0,12,simLvl);
            int slotCrd=-1;
            if(j < 5)slotCrd = vrs.Plrs[p].Structs[j];
            else slotCrd = vrs.Plrs[p].Ships[j-5];

            if(slotCrd >= 0)
            {
                int sh = vrs.Plrs[p].DeckMaster[slotCrd].HasAbilID(3);
                if(sh < 0)sh = 0;

                // Adds abVal charges to any existing shield, with absent counting as 0.
                vrs.Plrs[p].DeckMaster[slotCrd].AbilModif(false,3,sh+abVal,-1,-1);

                UI.FxInsert(p,j,18);

                if(simLvl < 0)
                {
                    vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
                    Snd.PlaySnd(41);
                }
            }
        }

         // ---------------- REPAIR SELF FROM BLOCKER
         else if(abil == 1266)
        {
            int tarcrd = vrs.Plrs[tarplr].Ships[s-5];

            if(tarcrd >= 0)
            {
                // The repair is the smallest of the missing defence, abVal and the blocker's
                // current defence. With 5 missing, abVal 3 and blocker defence 2 it is 2, and the
                // blocker loses the same amount through mode 1.
                int rep = Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].MaxDef)-Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].CurrDef);
                if(rep > 0)
                {
                    if(rep > abVal)rep = abVal;

                    j = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef);
                    if(rep > j)rep = j;

                    AblFnc.ShipHPupdater(p,p,2,0,rep,c,s,c,s);
                    AblFnc.ShipHPupdater(p,tarplr,1,0,rep,tarcrd,s,c,s);
                    if(simLvl < 0)vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
                }
            }
        }

         // ---------------- REPAIR UNIT FROM OWN BASE HP
         else if(abil == 1267)
        {
            // The repair is the smallest of the missing defence, abVal and the base's current HP,
            // and the base pays the same amount through mode 1.
            int rep = Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].MaxDef)-Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].CurrDef);
            if(rep > 0)
            {
                if(rep > abVal)rep = abVal;
                j = Msc.RndDecr(vrs.Plrs[p].CrrHP);
                if(rep > j)rep = j;

                AblFnc.ShipHPupdater(p,p,2,0,rep,c,s,c,s);
                AblFnc.BaseHPupdater(p,p,1,rep,c,s);
                if(simLvl < 0)vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
            }
        }

         // ---------------- REPAIR AT THE COST OF ATTACK
         else if(abil == 1258)
        {
            i = Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].MaxDef)-Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].CurrDef);
            if(i > 0)
            {
                // Each attack point spent buys abVal defence. With 5 missing and abVal 2,
                // ceil(2.5) = 3 points are spent and 6 is repaired. The spend is capped at current
                // attack.
                j = (int)Math.ceil(i/(double)abVal);
                if(Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].CurrAtt) < j)j=Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].CurrAtt);
                if(j > 0)
                {
                    i = j*abVal;
                    AblFnc.ShipHPupdater(p,p,2,0,i,c,s,c,s);
                    AblFnc.ShipHPupdater(p,p,3,-j,0,c,s,c,s);

                    if(simLvl < 0)vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
                }
            }
        }

         // ---------------- BOOST ATTACK BELOW THRESHOLD
         else if(abil == 1259)
        {
            // Adds the ones digit to attack only while attack is below the tens-digit threshold.
            // abVal 53 gives +3 when attack is under 5.
            i = (int)Math.floor(abVal*.1);
            if(Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].CurrAtt) < i)
            {
                AblFnc.ShipHPupdater(p,p,3,abVal%10,0,c,s,c,s);
                if(simLvl < 0)vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
            }
        }

         // ---------------- BOOST BY SHIP COUNT COMPARISON
         else if(abil == 1241)
        {
            // The tens digit goes to attack only when the opponent has strictly more ships. A tie
            // or fewer gives the ones digit to defence.
            if(vrs.Plrs[tarplr].ShipCtr() > vrs.Plrs[p].ShipCtr())
            {
                AblFnc.ShipHPupdater(p,p,3,(int)Math.floor(abVal*.1),0,c,s,c,s);
            }
            else
            {
                AblFnc.ShipHPupdater(p,p,3,0,abVal%10,c,s,c,s);
            }
            if(simLvl < 0)vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
        }

         // ---------------- BOOST RANDOM OWN SHIP BY HAND COMPARISON
         else if(abil == 1219)
        {
            if(vrs.Plrs[p].ShipCtr() > 0)
            {
                int att = (int)Math.floor(abVal*.1);
                int def = abVal%10;

                // If the opponent holds more cards, only the attack part is kept; otherwise, ties
                // included, only the defence part is kept.
                if(vrs.Plrs[tarplr].HandCtr() > vrs.Plrs[p].HandCtr())def=0;
                else att=0;

                j = Cups.Prandom(0,7,simLvl);
                while(vrs.Plrs[p].Ships[j] < 0)
                    j = Cups.Prandom(0,7,simLvl);

                AblFnc.ShipHPupdater(p,p,3,att,def,vrs.Plrs[p].Ships[j],j+5,c,s);
                if(simLvl < 0)vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
            }
        }

         // ---------------- UPKEEP: PAY ENERGY OR EXIT
         else if(abil == 1247)
        {
            // Tens digit is the number of payments left and ones digit the cost. abVal 32 pays 2
            // now and is rewritten to 22. One payment left removes the ability after paying, and a
            // tens digit of 0 keeps paying with no limit.
            int drain = abVal%10;
            int count = (int)Math.floor(abVal*.1);
            j = vrs.Plrs[p].DeckMaster[c].MajRace-1;

            int engstock = 0;
            // A major race of 9 checks the cost against the total of all eight stocks, and the
            // payment then goes to index 8.
            if(j == 8)
            {
                for(i=0;i < 8;i++)
                {
                    engstock += Msc.RndDecr(vrs.Plrs[p].EngStock[i]);
                }
            }
            else engstock = Msc.RndDecr(vrs.Plrs[p].EngStock[j]);

            // If the stock cannot cover the cost, the card leaves play and the counter is not
            // changed.
            if(engstock >= drain)
            {
                AblFnc.EngStockUpdater(p,1,j,drain);

                if(count > 0)
                {
                    if(count == 1)
                        vrs.Plrs[p].DeckMaster[c].AbilModif(true,1247,0,-1,-1);
                    else
                    {
                        int newVal = (count-1)*10 + drain;
                        vrs.Plrs[p].DeckMaster[c].AbilModif(false,1247,newVal,-1,-1);
                    }
                }

                if(simLvl < 0)
                {
                    vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
                    Snd.PlaySnd(18);
                }
            }
            else AblFnc.CardExitInit(p,s);
        }

         // ---------------- REPEATED RANDOM SHIP REPAIR
         else if(abil == 1227)
        {
            // Repeats the repair as many times as the ones digit, with the tens digit as the
            // amount each time.
            int repCtr = abVal%10;
            int repsDone = 0;

            int[] tgts = new int[7];

            for(int rep=0;rep < repCtr;rep++)
            {
                int tctr = 0;

                // The damaged list is rebuilt on each pass, so a ship fully repaired earlier drops
                // out and later passes may hit other ships or none.
                for(i=0;i < 7;i++)
                {
                    tgts[i] = -1;
                    if(vrs.Plrs[p].Ships[i] >= 0)
                        if(Msc.RndDecr(vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[i]].CurrDef)  != 
                            Msc.RndDecr(vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[i]].MaxDef) )
                        {
                            tgts[i] = vrs.Plrs[p].Ships[i];
                            tctr++;
                        }
                }

                if(tctr > 0)
                {
                    j = Cups.Prandom(0,7,simLvl);
                    while(tgts[j] < 0)
                        j = Cups.Prandom(0,7,simLvl);

                    AblFnc.ShipHPupdater(p,p,2,0,(int)Math.floor(abVal*.1),vrs.Plrs[p].Ships[j],j+5,c,s);
                    repsDone++;
                }
            }

            // Glows only if at least one pass found a damaged ship.
            if(repsDone > 0)
                if(simLvl < 0)vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
        }

         // ---------------- GAIN ENERGY OF EVERY TYPE
         else if(abil == 1248)
        {
            // Adds abVal to each of the eight stock indices 0 to 7.
            for(i=0;i < 8;i++)AblFnc.EngStockUpdater(p,0,i,abVal);

            if(simLvl < 0)
            {
                vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
                UI.FxInsert(p,s,17);
                Snd.PlaySnd(17);
            }
        }

         // ---------------- BOOST DEF PER SHIP ON FIELD
         else if(abil == 1264)
        {
            // Counts the ships on both sides minus one. The -1 leaves out this card, which is one
            // of p's ships.
            int ctr = vrs.Plrs[p].ShipCtr()+vrs.Plrs[tarplr].ShipCtr()-1;
            if(ctr > 0)
            {
                AblFnc.ShipHPupdater(p,p,1,0,ctr*abVal,c,s,c,s);
                if(simLvl < 0)
                {
                    vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
                    Snd.PlaySnd(16);
                }
            }
        }

         // ---------------- WEAKEN BLOCKER
         else if(abil == 1211)
        {
            int tarcrd = vrs.Plrs[tarplr].Ships[s-5];
            if(tarcrd >= 0)
            {
// ability shield supersedes all
                shield = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(3);
                // A shield charge takes the effect instead, and the blocker's stats stay
                // unchanged.
                if(shield > 0)
                {
                    vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false,3,shield-1,-1,-1);
                    if(simLvl < 0)
                    {
                        vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
                        UI.FxInsert(tarplr,s,18);
                    }
                }
                else
                {
                    // Takes the tens digit off the blocker's attack and the ones digit off its
                    // defence. abVal 21 gives -2/-1.
                    AblFnc.ShipHPupdater(p,tarplr,3,-((int)Math.floor(abVal*.1)),-(abVal%10),vrs.Plrs[tarplr].Ships[s-5],s,c,s);
                }
                if(simLvl < 0)vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
            }
        }

         // ---------------- SET ATTACK TO X PLUS HAND CARDS
         else if(abil == 1216)
        {

            // abVal is overwritten here, so the target is abVal plus p's hand size. Attack then
            // moves by the difference: target 6 with attack 4 gives +2.
            abVal = abVal+vrs.Plrs[p].HandCtr();

            j = Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].CurrAtt);

            if(j != abVal)AblFnc.ShipHPupdater(p,p,3,abVal-j,0,c,s,c,s);

            if(simLvl < 0)vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
        }

         // ---------------- SLEEP SELF IF OPPOSED BY STRUCTURE
         else if(abil == 1226)
        {
            int yesany = -1;
            // Only ship slots 6 to 10 look at a structure, the opponent's Structs[s-6]. Slot 7
            // checks structure 1; slots 5 and 11 never trigger.
            if((s>=6)&&(s<=10))
                if(vrs.Plrs[tarplr].Structs[s-6] >= 0)yesany = 1;

            if(yesany >= 0)
            {
                // Ability 8 is set on the card, and a buff is queued that removes ability 8 at the
                // start of a turn, so the effect lasts until then.
                vrs.Plrs[p].DeckMaster[c].AbilModif(false,8,0,-1,-1);
                vrs.Plrs[p].DeckMaster[c].AddBuff(Card.BFtime_TurnStart,Card.BFtype_RemoveAbil,8,0,0);

                if(simLvl < 0)
                {
                    vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
                    UI.FxInsert(p,s,19);
                    Snd.PlaySnd(42);
                }
            }
        }

         // ---------------- SLEEP SELF IF BLOCKER IS STRONG
         else if(abil == 1224)
        {
            int tarcrd = vrs.Plrs[tarplr].Ships[s-5];
            // Triggers only when an opposing ship sits in this column and its attack is at least
            // abVal.
            if((tarcrd >= 0)&&(Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt) >= abVal))
            {

                vrs.Plrs[p].DeckMaster[c].AbilModif(false,8,0,-1,-1);
                vrs.Plrs[p].DeckMaster[c].AddBuff(Card.BFtime_TurnStart,Card.BFtype_RemoveAbil,8,0,0);

                if(simLvl < 0)
                {
                    vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
                    UI.FxInsert(p,s,19);
                    Snd.PlaySnd(42);
                }
            }
        }

         // ---------------- BOOST DEF IF BLOCKED, ATT OTHERWISE
         else if(abil == 1223)
        {
            int att = 0;
            int def = 0;

            // A blocked ship gains the ones digit as defence; an unblocked one gains the tens
            // digit as attack. The update runs even when the chosen digit is 0.
            int tarcrd = vrs.Plrs[tarplr].Ships[s-5];
            if(tarcrd >= 0)
                def = abVal%10;
            else att = (int)Math.floor(abVal*.1);

            AblFnc.ShipHPupdater(p,p,3,att,def,c,s,c,s);

            if(simLvl < 0)vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
        }

         // ---------------- RAISE COMBAT COUNTER
         else if(abil == 1229)
        {
            j = Msc.RndDecr(vrs.Plrs[p].CombatCtr);
            // Only raises the counter. A current value at or above abVal is left as it is.
            if(j < abVal)
            {
                vrs.Plrs[p].CombatCtr = Msc.RndEncr(abVal);

                if(simLvl < 0)
                {
                    vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
                    UI.FxInsert(p,21,19);
                    Snd.PlaySnd(41);
                }
            }
        }

         // ---------------- DAMAGE ALL ENEMY SHIPS
         else if(abil == 1265)
        {

            int dCtr = 0;

            // Hits every occupied enemy ship once with abVal, and dCtr only decides the glow.
            for(i=0;i < 7;i++)
            {
                j = vrs.Plrs[tarplr].Ships[i];
                if(j >= 0)
                {
                    AblFnc.ShipHPupdater(p,tarplr,0,0,abVal,j,i+5,c,s);
                    dCtr++;
                }
            }

            if((dCtr > 0)&&(simLvl < 0))vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
        }

         // ---------------- SET PLAY COUNTER
         else if(abil == 1272)
        {

            // Sets the first play counter outright, with no comparison against its current value.
            vrs.Plrs[p].PlayCtrs[0] = Msc.RndEncr(abVal);

            if(simLvl < 0)
            {
                vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
                Snd.PlaySnd(16);
            }
        }

         // ---------------- BOOST SELF IF BLOCKER HAS MORE DEF
         else if(abil == 1206)
        {
            int tarcrd = vrs.Plrs[tarplr].Ships[s-5];
            // Requires a blocker with strictly more current defence than this card.
            if((tarcrd >= 0)&&(Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].CurrDef) < Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef)))
            {
                int att = (int)Math.floor(abVal*.1);
                int def = abVal%10;

                AblFnc.ShipHPupdater(p,p,3,att,def,c,s,c,s);
                if(simLvl < 0)vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
            }
        }

         // ---------------- GAIN MAJOR AND MINOR RACE ENERGY
         else if(abil == 1210)
        {
            // A major race of 9 puts both digits into stock 8. Otherwise the tens digit goes to
            // the major race, and the ones digit to the minor race, where minor 0 counts as race 9
            // and so uses stock 8.
            if(vrs.Plrs[p].DeckMaster[c].MajRace == 9)
            {
                int amnt = (int)Math.floor(abVal*.1) + abVal%10;
                AblFnc.EngStockUpdater(p,0,8,amnt);
            }
            else
            {
                int minrace = vrs.Plrs[p].DeckMaster[c].MinRace;
                if(minrace == 0)minrace = 9;
                AblFnc.EngStockUpdater(p,0,vrs.Plrs[p].DeckMaster[c].MajRace-1,(int)Math.floor(abVal*.1));
                AblFnc.EngStockUpdater(p,0,minrace-1,abVal%10);
            }

            if(simLvl < 0)
            {
                vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
                UI.FxInsert(p,s,17);
                Snd.PlaySnd(17);
            }
        }

         // ---------------- DRAIN ENEMY ENERGY
         else if(abil == 1213)
        {
            // Takes abVal from the opponent through the spend form with index 8, the same index
            // the upkeep branch uses for race-9 cards.
            AblFnc.EngStockUpdater(tarplr,1,8,abVal);
            if(simLvl < 0)
            {
                vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
                Snd.PlaySnd(18);
            }
        }

         // ---------------- GAIN ENERGY OF A RANDOM OWN RACE
         else if(abil == 1217)
        {
            int engA = vrs.Plrs[p].DeckMaster[c].MajRace;
            int engB = vrs.Plrs[p].DeckMaster[c].MinRace;
            // A minor race of 0, or a major race of 9, makes the second choice race 9, which is
            // stock 8.
            if((engB == 0)||(engA == 9))engB = 9;

            // An even split between the two races. The effect is inserted even when simLvl is zero
            // or more.
            if(Cups.Prandom(0,2,simLvl) == 0)
            {
                AblFnc.EngStockUpdater(p,0,engA-1,abVal);
                UI.FxInsert(p,s,engA+9);
            }
            else
            {
                AblFnc.EngStockUpdater(p,0,engB-1,abVal);
                UI.FxInsert(p,s,engB+9);
            }

            if(simLvl < 0)
            {
                vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
                Snd.PlaySnd(17);
            }
        }

         // ---------------- MODIFY OWN BASE
         else if(abil == 1225)
        {
            AblFnc.BaseHPupdater(p,p,3,abVal,c,s);
            if(simLvl < 0)vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
        }

         // ---------------- BOOST ALL OWN SHIPS AT THE COST OF BASE HP
         else if(abil == 1228)
        {
            // Tens digit is the attack added to every own ship, and ones digit the base HP paid
            // per ship. Three ships with abVal 21 cost 3 HP.
            int tctr = 0;
            int att = (int)Math.floor(abVal*.1);
            int HPloss = abVal%10;

            for(i=0;i < 7;i++)
            {
                if(vrs.Plrs[p].Ships[i] >= 0)
                {
                    tctr++;
                    AblFnc.ShipHPupdater(p,p,3,att,0,vrs.Plrs[p].Ships[i],i+5,c,s);
                }
            }

            if(tctr > 0)
            {
                AblFnc.BaseHPupdater(p,p,1,HPloss*tctr,c,s);
                if(simLvl < 0)vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
            }
        }

         // ---------------- RESISTANCE PER COPY ON FIELD
         else if(abil == 1232)
        {
            // The value is abVal plus one per copy on the field, this card included when present.
            // It is written only when the current ability 1 value differs, so the effect does not
            // repeat.
            int res = abVal;
            for(i=0;i < 7;i++)
            {
                if(vrs.Plrs[p].Ships[i] >= 0)
                    if(vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[i]].CardID == vrs.Plrs[p].DeckMaster[c].CardID)
                        res++;
            }

            if(vrs.Plrs[p].DeckMaster[c].HasAbilID(1) != res)
            {
                vrs.Plrs[p].DeckMaster[c].AbilModif(false,1,res,-1,-1);
                if(simLvl < 0)
                {
                    vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
                    UI.FxInsert(p,s,8);
                    Snd.PlaySnd(20);
                }
            }
        }

         // ---------------- GAIN ENERGY IF BEHIND IN ENERGY
         else if(abil == 1234)
        {
            int myeng = 0;
            int oppeng = 0;
            // Sums all eight stocks for both players. Energy is gained only when p's total is
            // strictly lower.
            for(i=0;i < 8;i++)
            {
                myeng += Msc.RndDecr(vrs.Plrs[p].EngStock[i]);
                oppeng += Msc.RndDecr(vrs.Plrs[tarplr].EngStock[i]);
            }

            if(myeng < oppeng)
            {
                j = vrs.Plrs[p].DeckMaster[c].MajRace-1;
                AblFnc.EngStockUpdater(p,0,j,abVal);
                if(simLvl < 0)
                {
                    vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
                    UI.FxInsert(p,s,9+j);
                    Snd.PlaySnd(17);
                }
            }
        }

         // ---------------- DISABLE BLOCKER
         else if(abil == 1236)
        {
            int blckr = vrs.Plrs[tarplr].Ships[s-5];
            // Like the three-ship version but for the blocker alone. A shield charge absorbs the
            // effect, and ability 18 blocks the disable.
            if(blckr >= 0)
            {
                shield = vrs.Plrs[tarplr].DeckMaster[blckr].HasAbilID(3);
                if(shield > 0)
                {
                    vrs.Plrs[tarplr].DeckMaster[blckr].AbilModif(false,3,shield-1,-1,-1);
                    if(simLvl < 0)
                    {
                        vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
                        UI.FxInsert(tarplr,s,19);
                        Snd.PlaySnd(16);
                    }
                }
                else
                {
                    int unwavering = vrs.Plrs[tarplr].DeckMaster[blckr].HasAbilID(18);
                    if(unwavering < 0)
                    {
                        vrs.Plrs[tarplr].DeckMaster[blckr].CanAttack = false;
                        vrs.Plrs[tarplr].DeckMaster[blckr].CanUseActi = false;
                        Proc.GlobalAuraCheck(20,tarplr,s,simLvl);
                        UI.FxInsert(tarplr,s,6);
                        if(simLvl < 0)Snd.PlaySnd(16);
                    }
                    if(simLvl < 0)vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
                }
            }
        }

         // ---------------- MODIFY ENEMY BASE
         else if(abil == 1239)
        {
            // Passes the negated abVal through mode 3 against the opponent's base.
            AblFnc.BaseHPupdater(p,tarplr,3,-abVal,c,s);
            if(simLvl < 0)
            {
                vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
                UI.FxInsert(tarplr,21,7);
            }
        }

         // ---------------- BOOST SELF IF BLOCKER HAS MORE ATT
         else if(abil == 1240)
        {
            int tarcrd = vrs.Plrs[tarplr].Ships[s-5];
            // Requires a blocker with strictly more current attack than this card.
            if((tarcrd >= 0)&&(Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].CurrAtt) < Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt)))
            {
                int att = (int)Math.floor(abVal*.1);
                int def = abVal%10;

                AblFnc.ShipHPupdater(p,p,3,att,def,c,s,c,s);
                if(simLvl < 0)vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
            }
        }

         // ---------------- DRAIN ENEMY ENERGY PER ENEMY SHIP
         else if(abil == 1246)
        {
            // The opponent's ship count times abVal. No ships means nothing is drained.
            i = vrs.Plrs[tarplr].ShipCtr()*abVal;
            if(i > 0)
            {
                AblFnc.EngStockUpdater(tarplr,1,8,i);
                if(simLvl < 0)
                {
                    vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
                    Snd.PlaySnd(18);
                }
            }
        }

         // ---------------- GAIN ENERGY IF NO STRUCTURE OF THE RACE
         else if(abil == 1255)
        {
            int race = vrs.Plrs[p].DeckMaster[c].MinRace;
            // Uses the minor race unless it is 0 or 9, in which case it falls back to the major
            // race.
            if((race == 0)||(race == 9))race = vrs.Plrs[p].DeckMaster[c].MajRace;

            int ctr = 0;
            for(i=0;i < 5;i++)
            {
                j = vrs.Plrs[p].Structs[i];
                // Counts own structures whose major race equals that race. Energy is gained only
                // when there are none.
                if((j >= 0)&&(vrs.Plrs[p].DeckMaster[j].MajRace == race))ctr++;
            }

            if(ctr == 0)
            {
                AblFnc.EngStockUpdater(p,0,race-1,abVal);
                if(simLvl < 0)
                {
                    vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
                    UI.FxInsert(p,s,8+race);
                    Snd.PlaySnd(17);
                }
            }
        }

         // ---------------- REPAIR BASE PER STRUCTURE OF THE RACE
         else if(abil == 1256)
        {
            int race = vrs.Plrs[p].DeckMaster[c].MinRace;
            if((race == 0)||(race == 9))race = vrs.Plrs[p].DeckMaster[c].MajRace;

            int ctr = 0;
            for(i=0;i < 5;i++)
            {
                j = vrs.Plrs[p].Structs[i];
                if(j >= 0)
                {
                    // A structure counts once if either its major race or its minor race matches,
                    // and a minor match is ignored for race 9. The repair is the count times
                    // abVal.
                    if(vrs.Plrs[p].DeckMaster[j].MajRace == race)ctr++;
                    else if((race != 9)&&(vrs.Plrs[p].DeckMaster[j].MinRace == race))ctr++;
                }
            }

            if(ctr > 0)
            {
                AblFnc.BaseHPupdater(p,p,2,ctr*abVal,c,s);
                if(simLvl < 0)vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
            }
        }

         // ---------------- GAIN ENERGY OF A RANDOM OWN CARD'S RACES
         else if(abil == 1270)
        {
            int ctr = 0;
            for(i=0;i < 5;i++)
                if(vrs.Plrs[p].Structs[i] >= 0)ctr++;
            for(i=0;i < 7;i++)
                if(vrs.Plrs[p].Ships[i] >= 0)ctr++;

            if(ctr > 0)
            {
                // rnd is compared against a running count of occupied slots that reaches 1 at the
                // first one, and the +1 moves the draw onto that 1-based count.
                int rnd = Cups.Prandom(0,ctr,simLvl)+1;
                ctr = 0;

                // slots 0-4 are structures, 5-11 ships
                for(i=0;i < 12;i++)
                {
                    if(i < 5)
                    {
                        if(vrs.Plrs[p].Structs[i] >= 0)ctr++;
                    }
                    else if(vrs.Plrs[p].Ships[i-5] >= 0)ctr++;

                    // Stops at the rnd-th occupied slot. With structures at 0 and 2 and a ship at
                    // ship index 1, rnd 3 stops at i = 6.
                    if(rnd == ctr)
                    {
                        int r1 = 0;
                        int r2 = 0;
                        if(i < 5)
                        {
                            r1 = vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Structs[i]].MajRace;
                            r2 = vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Structs[i]].MinRace;
                        }
                        else
                        {
                            r1 = vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[i-5]].MajRace;
                            r2 = vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[i-5]].MinRace;
                        }

                        AblFnc.EngStockUpdater(p,0,r1-1,abVal);
                        // The minor race adds energy only when it lies from 1 to 8, so minor 0 or
                        // 9 gives the major race alone.
                        if((r2 > 0)&&(r2 < 9))AblFnc.EngStockUpdater(p,0,r2-1,abVal);

                        if(simLvl < 0)
                        {
                            vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
                            UI.FxInsert(p,s,9+r1-1);
                            Snd.PlaySnd(17);
                        }
                        break;
                    }
                }
            }
        }

         // ---------------- REPAIR SELF PER SPAWN ON FIELD
         else if(abil == 1271)
        {
            int flat = (int)Math.floor(abVal*.1);
            int perS = abVal%10;
            int ctr = 0;
            // CardIDs matched against each of p's occupied ships. Each match adds one to the
            // count.
            int[] spwns = {28,426,826,1228,1624,2030,2429,2826,3218};

            for(i=0;i < 7;i++)
            {
                if(vrs.Plrs[p].Ships[i] >= 0)
                    for(j=0;j < 9;j++)
                    {
                        if(vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[i]].CardID == spwns[j])ctr++;
                    }
            }

            // Tens digit is the flat repair and ones digit the repair per match. abVal 12 with two
            // matches repairs 1 + 2*2 = 5.
            int rep = flat + ctr*perS;
            if(rep > 0)
            {
                AblFnc.ShipHPupdater(p,p,2,0,rep,c,s,c,s);
                if(simLvl < 0)vrs.Plrs[p].PlayCards[s].AbilGlow = 650*Cups.CombatAnimModif;
            }
        }
        else
        {
            // Reached by any abil no branch matches, including folded IDs. The state is not
            // changed.
            Util.Trace("ERROR ","AUTO ABIL HANDLER COULD NOT HANDLE ABIL ID "+abil+" (p="+p+",c="+c+",s="+s+")");
        }
    }
}

/*
 * Resolves one activated card ability during combat. ActiABs first decodes who and what is
 * targeted and looks up the target card. It hides cloaked names from the message, folds variant
 * ability IDs onto a shared handler, and runs that handler's effects. Finally it writes a one-line
 * message to the popup and combat log. All state lives in the shared vrs tables (players, their
 * card data, play slots, energy and deck piles), and HP, energy and card exits go through AblFnc.
 * Player indexes 0-3 are the live game; higher indexes map to a simulation level, which skips
 * sound, glow, text and most drawing. Each handler reads its numbers from the decimal digits of
 * abVal.
 */
package net.torlenix.hd3.abl;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.Snd;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.fnc.CmbFnc;
import net.torlenix.hd3.rdr.Cmb;
import net.torlenix.hd3.rdr.Crd;
import net.torlenix.hd3.rdr.UI;
import net.torlenix.hd3.rdr.Util;
import net.torlenix.hd3.vrs;

/**
 * Holds only the static ability handler below; the class keeps no state of its own, everything is
 * read from and written to vrs.
 */
public class Acti {

    /**
     * Applies ability abID, with packed value abVal, for the card at DeckMaster index card sitting
     * in play slot slot of player plr. target packs player * 100 + slot (slots 0-4 structures,
     * 5-11 ships, 12 the base in the damage handler), or is negative when no target was chosen; a
     * few IDs reuse target as a slot to fill or a choice index. Nothing is returned; results land
     * in vrs and the AblFnc updaters.
     */
    public static void ActiABs(int plr, int card, int slot, int target, int abID, int abVal) {

        // abil is the switch key and may be remapped below, while abID keeps the original ID so
        // shared handlers can still branch on variants. tarcrd and tarslt stay -1 unless target
        // names a structure or ship.
        int abil = abID, idx = 0, num = 0, tarplr = 0, tarcrd = -1, tarslt = -1, shield = -1;
        boolean cloaked = false, shieldTrigger = false;
        int TarOwner = 0;
        String infotxt = "";

        // Worked: plr 2 gives floor(0.5) - 1 = -1, the live game; plr 5 gives 1 - 1 = 0; plr 9
        // gives 2 - 1 = 1. Every simLvl < 0 test below limits sound, glow, info text or rendering
        // to the live game.
        int simLvl = (int) Math.floor(plr / 4f) - 1;
        // With no explicit target the opponent is inferred: in the live game it is whichever of
        // the bottom and top players is not plr, in a simulation the opponent stored for that
        // level.
        if (target < 0) {
            if (simLvl < 0) {
                if (plr == vrs.BtmPlr) {
                    tarplr = vrs.TopPlr;
                } else {
                    tarplr = vrs.BtmPlr;
                }
            } else {
                tarplr = vrs.SimOpp[simLvl];
            }
        } else {
            // Worked: target 107 gives tarplr 1 here and slot 7, the third ship slot, just below.
            tarplr = (int) Math.floor(target / 100f);
        }

        // Teams are compared through tarplr modulo 4, so a simulation copy maps back to its live
        // seat, and the comparison is made against the acting player, not against plr.
        if (vrs.Plrs[tarplr % 4].Team == vrs.Plrs[vrs.ActPlr].Team) {
            TarOwner = 1;
        } else {
            TarOwner = -1;   //Enemy, 0 for self
        }
        // Self overrides ally, so TarOwner ends as -1 for an enemy, 1 for an ally and 0 for the
        // acting player; the shield checks below only fire on -1.
        if (tarplr % 4 == vrs.ActPlr) {
            TarOwner = 0;
        }
        // A negative target leaves a non-positive remainder in Java, for example -1 gives -1,
        // which keeps the card lookup below from running.
        tarslt = target % 100;

        String srcName, tarName = "";
        // These IDs use target as a slot to fill or as a choice index rather than a card to
        // affect, so no card is looked up for them; 2108 has to be listed because it is only
        // remapped to 2014 further down.
        if (tarslt >= 0 && abID != 2014 && abID != 2015 && abID != 2016 && abID != 2040 && abID != 2108) {
            if (tarslt >= 0 && tarslt <= 4) {
                // Structures map straight from slot to Structs index; ships map through slot - 5.
                // Slot 12 and anything above 11 leave tarcrd at -1.
                tarcrd = vrs.Plrs[tarplr].Structs[tarslt];
            }
            if (tarslt >= 5 && tarslt <= 11) {
                tarcrd = vrs.Plrs[tarplr].Ships[tarslt - 5];
            }
            if (tarslt >= 0 && tarslt <= 11) {
                // The code treats a negative HasAbilID result as the ability being absent and
                // otherwise uses it as the ability's value, so shield is the target's shield count
                // or negative; later tests use shield > 0 to need at least one charge.
                shield = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(3);
                tarName = vrs.Plrs[tarplr].DeckMaster[tarcrd].Name;
                // Ability 17 hides the target's name in the message when the target is an enemy of
                // the acting player or when plr is AI-controlled; only the text changes, the
                // effect is the same.
                if (vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(17) >= 0 && (TarOwner == -1 || vrs.Plrs[plr].AI)) {
                    cloaked = true;
                    if (tarslt >= 0 && tarslt <= 4) {
                        tarName = "a cloaked structure";
                    }
                    if (tarslt >= 5 && tarslt <= 11) {
                        tarName = "a cloaked ship";
                    }
                }
            }
        }
        srcName = vrs.Plrs[plr].DeckMaster[card].Name;
        // The source's name is hidden when it carries ability 17 and its team differs from player
        // 0's, so the live player's log never names an enemy's cloaked card; CrdType 1 is worded
        // as a ship and any other type as a structure.
        if (vrs.Plrs[plr].DeckMaster[card].HasAbilID(17) >= 0 && vrs.Plrs[plr].Team != vrs.Plrs[0].Team) {
            if (vrs.Plrs[plr].DeckMaster[card].CrdType == 1) {
                srcName = "A cloaked ship";
            } else {
                srcName = "A cloaked structure";
            }
        }

        // Variant IDs are folded onto the handler they share, and inside each case abID still
        // tells the variants apart. Worked: 2058 runs the 2003 damage case, which then forces the
        // base as target and charges a self cost. Any ID without a mapping keeps abil equal to
        // abID.
        if (abID == 2021) {
            abil = 2013;
        }
        if (abID == 2023) {
            abil = 2003;
        }
        if (abID == 2024) {
            abil = 2003;
        }
        if (abID == 2026) {
            abil = 2003;
        }
        if (abID == 2031) {
            abil = 2003;
        }
        if (abID == 2036) {
            abil = 2009;
        }
        if (abID == 2041) {
            abil = 2002;
        }
        if (abID == 2042) {
            abil = 2009;
        }
        if (abID == 2043) {
            abil = 2003;
        }
        if (abID == 2044) {
            abil = 2037;
        }
        if (abID == 2045) {
            abil = 2004;
        }
        if (abID == 2047) {
            abil = 2001;
        }
        if (abID == 2049) {
            abil = 2029;
        }
        if (abID == 2052) {
            abil = 2022;
        }
        if (abID == 2054) {
            abil = 2009;
        }
        if (abID == 2055) {
            abil = 2013;
        }
        if (abID == 2057) {
            abil = 2009;
        }
        if (abID == 2058) {
            abil = 2003;
        }
        if (abID == 2059) {
            abil = 2022;
        }
        if (abID == 2061) {
            abil = 2027;
        }
        if (abID == 2063) {
            abil = 2032;
        }
        if (abID == 2064) {
            abil = 2001;
        }
        if (abID == 2067) {
            abil = 2006;
        }
        if (abID == 2068) {
            abil = 2001;
        }
        if (abID == 2069) {
            abil = 2011;
        }
        if (abID == 2070) {
            abil = 2003;
        }
        if (abID == 2072) {
            abil = 2022;
        }
        if (abID == 2073) {
            abil = 2037;
        }
        if (abID == 2077) {
            abil = 2001;
        }
        if (abID == 2082) {
            abil = 2034;
        }
        if (abID == 2083) {
            abil = 2034;
        }
        if (abID == 2086) {
            abil = 2002;
        }
        if (abID == 2087) {
            abil = 2001;
        }
        if (abID == 2090) {
            abil = 2034;
        }
        if (abID == 2102) {
            abil = 2022;
        }
        if (abID == 2108) {
            abil = 2014;
        }
        // Most cases follow one order: apply the state change, then, only in the live game, set a
        // glow of 650 times the animation modifier on the source's play card, play a sound, insert
        // an effect and build infotxt for the closing message.
        switch (abil) {
            case 2017:
                //Self: Become unblockable
                vrs.Plrs[plr].DeckMaster[card].AbilModif(false, 8, 0, -1, -1);
                // Ability 8 was just added and this turn-start buff removes it again, which is
                // what limits the effect to a single turn.
                vrs.Plrs[plr].DeckMaster[card].AddBuff(Card.BFtime_TurnStart, Card.BFtype_RemoveAbil, 8, 0, 0);
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(20);
                    UI.FxInsert(plr, slot, 19);
                    infotxt = srcName + " becomes unblockable for one turn.";
                }

                break;
            case 2000:
                //Self: Self destruct to deal damage to the target, disabling it when abVal >= 100
                if (abVal >= 100) {
                    // abVal packs a disable flag in its hundreds and the damage in its last two
                    // digits: 104 disables and deals 4, while 4 only deals 4. An enemy's shield
                    // absorbs only the disable, using one charge; the damage call below runs
                    // either way.
                    if (shield > 0 && TarOwner < 0) {
                        vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 3, shield - 1, -1, -1);
                        shieldTrigger = true;
                        if (simLvl < 0) {
                            Snd.PlaySnd(16);
                        }
                    } else {
                        // Ability 18 on the target skips the disable entirely, leaving its flags
                        // untouched.
                        int unwavering = (int) vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(18);
                        if (unwavering < 0) {
                            vrs.Plrs[tarplr].DeckMaster[tarcrd].CanAttack = false;
                            vrs.Plrs[tarplr].DeckMaster[tarcrd].CanUseActi = false;
                            // Aura event 20 is raised for the target's slot after both of its
                            // flags are cleared.
                            Proc.GlobalAuraCheck(20, tarplr, tarslt, simLvl);
                            UI.FxInsert(tarplr, tarslt, 6);
                            if (simLvl < 0) {
                                Snd.PlaySnd(16);
                            }
                        }
                    }
                }
                // Damage is applied before CardExitInit starts the source's exit, while card and
                // slot still identify the source passed to the updater.
                AblFnc.ShipHPupdater(plr, tarplr, 0, 0, abVal % 100, tarcrd, tarslt, card, slot);
                AblFnc.CardExitInit(plr, slot);
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    infotxt = srcName + " self-destructs to ";
                    // The disable wording is added only when the flag was set and no shield
                    // absorbed it.
                    if (abVal >= 100 && !shieldTrigger) {
                        infotxt += "disable and ";
                    }
                    infotxt += "deal " + abVal % 100 + " damage to " + tarName + ".";
                }

                break;
            case 2003: {
                //Self: Deal damage to a ship or base
                int dam = abVal;
                // 2058 always strikes the base: forcing slot 12 sends it down the BaseHPupdater
                // branch for tarplr, whether that player came from target or was inferred.
                if (abID == 2058) {
                    tarslt = 12;
                }
                if (abID == 2023) {
                    vrs.Plrs[plr].DeckMaster[card].CanAttack = false;
                    UI.FxInsert(plr, slot, 6);
                    if (simLvl < 0) {
                        Snd.PlaySnd(16);
                    }
                }
                // Self cost equal to the damage: a structure (CrdType 2) pays it from its owner's
                // base HP, while a ship pays it as lost defense through a negative stat change in
                // mode 3.
                if (abID == 2024 || abID == 2058) {
                    if (vrs.Plrs[plr].DeckMaster[card].CrdType == 2) {
                        AblFnc.BaseHPupdater(plr, plr, 1, dam, card, slot);
                    } else {
                        AblFnc.ShipHPupdater(plr, plr, 3, 0, -dam, card, slot, card, slot);
                    }
                }
                // 2031 packs self repair in the units digit and damage in the rest: 32 repairs the
                // source by 2 and then deals 3.
                if (abID == 2031) {
                    AblFnc.ShipHPupdater(plr, plr, 2, 0, abVal % 10, card, slot, card, slot);
                    dam = (int) Math.floor(abVal * 0.1);
                }
                // 2043 has a fixed cost: 3 base HP when the source is a structure, otherwise -1
                // attack and -1 defense on the source itself.
                if (abID == 2043) {
                    if (vrs.Plrs[plr].DeckMaster[card].CrdType == 2) {
                        AblFnc.BaseHPupdater(plr, plr, 1, 3, card, slot);
                    } else {
                        AblFnc.ShipHPupdater(plr, plr, 3, -1, -1, card, slot, card, slot);
                    }
                }
                // 2070 splits its value: the units digit goes to the target player's base, the
                // rest to the target. Worked: 52 deals 2 to the base and 5 to the target.
                if (abID == 2070) {
                    AblFnc.BaseHPupdater(plr, tarplr, 0, abVal % 10, card, slot);
                    dam = (int) Math.floor(abVal * 0.1);
                }
                // Slot 12 is the base; any other slot is treated as a card and uses tarcrd from
                // the lookup at the top.
                if (tarslt == 12) {
                    AblFnc.BaseHPupdater(plr, tarplr, 0, dam, card, slot);
                    if (simLvl < 0) {
                        vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                        infotxt = srcName + " deals " + dam + " damage to " + vrs.Plrs[tarplr].Name_POS + " base.";
                    }
                } else {
                    AblFnc.ShipHPupdater(plr, tarplr, 0, 0, dam, tarcrd, tarslt, card, slot);
                    if (simLvl < 0) {
                        vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                        infotxt = srcName + " deals " + dam + " damage to " + tarName + ".";
                    }
                }
                break;
            }
            case 2013: {
                //Self: Deal damage to all opposing ships (and base for 2013)
                int dam = abVal % 10;
                // The 2013 handler takes only the units digit as damage, so 13 deals 3 to each
                // ship, and the tens digit acts as the flag checked below. 2021 and 2055 use their
                // whole value as damage.
                if (abID == 2021 || abID == 2055) {
                    dam = abVal;
                }
                // All seven ship indexes are scanned and empty ones (negative) skipped; idx + 5
                // turns a ship index back into its play slot for the updater.
                for (idx = 0; idx < 7; ++idx) {
                    if (vrs.Plrs[tarplr].Ships[idx] >= 0) {
                        AblFnc.ShipHPupdater(plr, tarplr, 0, 0, dam, vrs.Plrs[tarplr].Ships[idx], idx + 5, card, slot);
                    }
                }
                if (abID == 2013) {
                    AblFnc.BaseHPupdater(plr, tarplr, 0, dam, card, slot);
                    // Any value of 10 or more also stops the source attacking, for example 13, and
                    // shows the disable effect on it.
                    if (abVal >= 10) {
                        vrs.Plrs[plr].DeckMaster[card].CanAttack = false;
                        UI.FxInsert(plr, slot, 6);
                        if (simLvl < 0) {
                            Snd.PlaySnd(16);
                        }
                    }
                }
                // 2055 starts its own exit only after every ship has taken its damage.
                if (abID == 2055) {
                    AblFnc.CardExitInit(plr, slot);
                }
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    infotxt = srcName + " deals " + dam + " damage to all ships";
                    if (abID == 2013) {
                        infotxt += " and base";
                    }
                    infotxt += " of " + vrs.Plrs[tarplr].Name + ".";
                }
                break;
            }
            case 2006:
                //Self: Generate energy of the major race type
                if (abID == 2006) {
                    // 2006 packs energy in the hundreds and a base HP cost in the last two digits:
                    // 305 gives 3 energy and costs 5 base HP. 2067 instead takes its energy from
                    // the units digit.
                    idx = (int) Math.floor(abVal * 0.01);
                }
                if (abID == 2067) {
                    idx = abVal % 10;
                }
                //Add major race energy
                num = vrs.Plrs[plr].DeckMaster[card].MajRace - 1;
                // Races are numbered from 1, so MajRace - 1 is the energy stock index, race 9
                // landing on index 8.
                AblFnc.EngStockUpdater(plr, 0, num, idx);
                if (abID == 2006) {
                    idx = abVal % 100;
                    AblFnc.BaseHPupdater(plr, plr, 1, idx, card, slot);
                }
                if (abID == 2067) {
                    // For 2067 the tens-and-above part is damage to its own base, and the
                    // ability's value is then rewritten so each use raises that damage by the
                    // energy amount. Worked: 12 gives 2 energy and 1 base damage and stores (1 +
                    // 2) * 10 + 2 = 32; a later call with 32 gives 2 energy, 3 damage and stores
                    // 52.
                    idx = (int) Math.floor(abVal * 0.1);
                    AblFnc.BaseHPupdater(plr, plr, 0, idx, card, slot);
                    num = (idx + abVal % 10) * 10 + abVal % 10;
                    vrs.Plrs[plr].DeckMaster[card].AbilModif(false, 2067, num, -1, -1);
                }
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(17);
                    // The effect index is derived from the major race as 9 + race - 1, the same
                    // offset the other energy handlers use.
                    UI.FxInsert(plr, slot, 9 + vrs.Plrs[plr].DeckMaster[card].MajRace - 1);
                    //Draw info
                    if (abID == 2006) {
                        infotxt = srcName + " generates " + (int) Math.floor(abVal / 100.0) + " energy.";
                    }
                    if (abID == 2067) {
                        infotxt = srcName + " generates " + abVal % 10 + " energy.";
                    }
                }
                break;
            case 2014: {
                //Self: Launch a ship into the targeted slot
                //Self: Launch a random ship (2108)
                int crdID = abVal;
                // abVal is the vrs.CardData index of the ship to launch; 2108 instead draws it at
                // random from the table below.
                if (abID == 2108) {
                    // Prandom with bounds 0 and 9 is used directly as an index into this
                    // nine-entry table, so it is read as 0-8.
                    int[] spwns = {28, 426, 826, 1228, 1624, 2030, 2429, 2826, 3218};
                    int rnd = Cups.Prandom(0, 9, simLvl);

                    crdID = spwns[rnd];
                }
                // target is read here as the play slot to fill on the activating player's own
                // side, which is why the lookup at the top skips this ID.
                int slt = target % 100;
                // Launched cards use DeckMaster and DataMaster entries 60 + slot, so slot 5 uses
                // 65 and slot 11 uses 71; a later launch into the same slot overwrites that entry.
                int cid = 60 + slt;
                // DataMaster is filled from the card template first and DeckMaster is then copied
                // from DataMaster, so both carry the same card before their DataID is pointed at
                // cid.
                vrs.Plrs[plr].DataMaster[cid].CopyFromCard(vrs.CardData[crdID]);
                vrs.Plrs[plr].DeckMaster[cid].CopyFromCard(vrs.Plrs[plr].DataMaster[cid]);
                vrs.Plrs[plr].DataMaster[cid].DataID = cid;
                vrs.Plrs[plr].DeckMaster[cid].DataID = cid;
                // The Ships entry and the player's ship count are updated together; other handlers
                // depend on ShipCtr, for example to divide damage or to search for a random ally.
                vrs.Plrs[plr].Ships[slt - 5] = cid;
                vrs.Plrs[plr].SetShipCtr(vrs.Plrs[plr].ShipCtr() + 1);
                vrs.Plrs[plr].PlayCards[slt].InitNewCard(false, slt, vrs.Plrs[plr].DeckMaster[cid].MajRace, plr);
                // CombatInit runs on the fresh DeckMaster entry, after the play card is set up,
                // and before Spawn is set and HasActi is copied onto the play card.
                vrs.Plrs[plr].DeckMaster[cid].CombatInit();
                vrs.Plrs[plr].DeckMaster[cid].Spawn = true;
                if (vrs.Plrs[plr].DeckMaster[cid].HasActi >= 0) {
                    vrs.Plrs[plr].PlayCards[slt].HasActi = true;
                }
                if (simLvl < 0) {
                    //Set card pixel locations
                    vrs.Plrs[plr].PlayCards[slt].PreX = 2 + 122 * (slt % 4);
                    // Worked: slot 6 gives PreX 2 + 122 * 2 = 246 and PreY 2 + 135 * 1 = 137; slt
                    // / 4 is already integer division, so the floor changes nothing.
                    vrs.Plrs[plr].PlayCards[slt].PreY = 2 + 135 * (int) Math.floor(slt / 4);
                    //Draw card
                    if (plr == 0) {
                        // Players 0 and 1 each render into their own bitmap (107 or 108) and raise
                        // the matching redraw flag; any other player index draws nothing here.
                        Crd.CrdRnd(vrs.Plrs[plr].PlayCards[slt].PreX, vrs.Plrs[plr].PlayCards[slt].PreY, 120, plr * 100 + slt, 6, vrs.BMD[107].Pmap);
                        Cmb.Draw107 = true;
                    }
                    if (plr == 1) {
                        Crd.CrdRnd(vrs.Plrs[plr].PlayCards[slt].PreX, vrs.Plrs[plr].PlayCards[slt].PreY, 120, plr * 100 + slt, 6, vrs.BMD[108].Pmap);
                        Cmb.Draw108 = true;
                    }
                    //Draw new card attack and defense
                    if(slt>=5){
                       // Stat strip layout is one 90-pixel cell per ship index and one 32-pixel
                       // row per player: plr 1 in slot 7 gives x 182, y 34. CurrAtt and CurrDef
                       // are stored encoded and decoded with RndDecr for display.
                       Crd.CrdAttDefField18((slt-5) * 90 + 2, plr * 32 + 2, Msc.RndDecr(vrs.Plrs[plr].DeckMaster[cid].CurrAtt), Msc.RndDecr(vrs.Plrs[plr].DeckMaster[cid].CurrDef), vrs.BMD[111].Pmap, true);
                       Cmb.Draw111 = true;
                    }

                    //Sound
                    int mj = vrs.Plrs[plr].DeckMaster[cid].MajRace - 1;
                    // Race index 8 has no sound of its own, so a random index 0-7 is drawn; the
                    // four launch sounds are each shared by a pair of races.
                    if (mj == 8) {
                        mj = (int) Math.floor(Math.random() * 8);
                    }
                    if (mj == 0 || mj == 4) {
                        Snd.PlaySnd(14);
                    }
                    if (mj == 1 || mj == 6) {
                        Snd.PlaySnd(12);
                    }
                    if (mj == 2 || mj == 7) {
                        Snd.PlaySnd(15);
                    }
                    if (mj == 3 || mj == 5) {
                        Snd.PlaySnd(13);
                    }
                }
                //Card stats
                if (simLvl < 0 && plr == 0) {
                    // Stats count only live launches by player 0, with separate ranges for
                    // structures (from 27) and ships (from 18), each offset by race.
                    if (slt < 5) {
                        Stats.AdjustStat(27 + vrs.CardData[crdID].MajRace - 1, 1);
                    } else {
                        Stats.AdjustStat(18 + vrs.CardData[crdID].MajRace - 1, 1);
                    }
                }
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    infotxt = srcName + " launches " + vrs.Plrs[plr].DeckMaster[cid].Name + ".";
                }
                break;
            }
            case 2016:
                //Self: Owner picks one of the top cards of their deck to put on top
                if (target < 0) {
                    // A negative target means no card was chosen, so the deck is left as it is.
                    if (simLvl < 0) {
                        vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                        infotxt = srcName + " its ability has no effect.";
                    }
                } else {
                    // Deck[dCtr - 1] is the top card throughout this file; draws and scraps also
                    // take from that end.
                    int dCtr = vrs.Plrs[plr].DeckCtr();
                    // abVal is clamped to the deck size so the copy loop never reads below index
                    // 0.
                    if (abVal > dCtr) {
                        abVal = dCtr;
                    }
                    // target is an index among the cards looked at, 0 being the current top, which
                    // is why the lookup at the top skips this ID.
                    int[] topcrds = new int[abVal];
                    for (idx = 0; idx < abVal; ++idx) {
                        topcrds[idx] = vrs.Plrs[plr].Deck[dCtr - 1 - idx];
                    }
                    // The chosen card goes on top, it is dropped from topcrds, the rest of the
                    // deck moves up by abVal - 1, and the unchosen looked-at cards fill the
                    // bottom. Worked: deck a,b,c,d,e with e on top, abVal 3, target 1: topcrds
                    // e,d,c; d goes on top; topcrds becomes e,c; b and a move to indexes 3 and 2;
                    // e and c fill 1 and 0, giving c,e,a,b,d.
                    vrs.Plrs[plr].Deck[dCtr - 1] = topcrds[target];
                    // Closing the gap left by the chosen card keeps the unchosen ones in their
                    // original top-to-bottom order; the freed last entry is set to -1.
                    for (idx = target; idx < abVal - 1; ++idx) {
                        topcrds[idx] = topcrds[idx + 1];
                    }
                    topcrds[abVal - 1] = -1;
                    // This loop runs downward because every destination is above its source;
                    // running upward would overwrite cards before they were moved.
                    for (idx = dCtr - 2; idx >= abVal - 1; --idx) {
                        vrs.Plrs[plr].Deck[idx] = vrs.Plrs[plr].Deck[idx - (abVal - 1)];
                    }
                    // topcrds[0], the card that was nearest the old top, lands at index abVal - 2,
                    // and the last one at index 0, the bottom.
                    for (idx = 0; idx < abVal - 1; ++idx) {
                        vrs.Plrs[plr].Deck[abVal - 2 - idx] = topcrds[idx];
                    }
                    if (simLvl < 0) {
                        vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                        Snd.PlaySnd(2);
                        infotxt = srcName + " allows " + vrs.Plrs[plr].Name + " to look at the top cards of their deck.";
                    }
                }
                break;
            case 2022: {
                //Self: Repair the owner's base
                int rep = abVal;
                // 2052 costs -1 attack and -1 defense on the source, 2059 costs abVal defense, and
                // 2072 starts its own exit before the base is repaired.
                if(abID==2052) AblFnc.ShipHPupdater(plr, plr, 3, -1, -1, card, slot, card, slot);
                if (abID == 2059) {
                    AblFnc.ShipHPupdater(plr, plr, 3, 0, -abVal, card, slot, card, slot);
                }
                if (abID == 2072) {
                    AblFnc.CardExitInit(plr, slot);
                }
                if (abID == 2102) {
                    //Repair for every allied ship sharing this card's major race
                    int ctr = 0;
                    // Counts allied ships whose major race equals this card's, or whose minor race
                    // does when that minor race is neither 0 nor 9. The source counts too when it
                    // is a ship. Worked: abVal 2 with three matching ships repairs 6.
                    int maj = vrs.Plrs[plr].DeckMaster[card].MajRace;
                    for (idx = 0; idx < 7; ++idx) {
                        num = vrs.Plrs[plr].Ships[idx];
                        if (num >= 0) {
                            if (vrs.Plrs[plr].DeckMaster[num].MajRace == maj) {
                                ctr++;
                            } else if (vrs.Plrs[plr].DeckMaster[num].MinRace != 0 && vrs.Plrs[plr].DeckMaster[num].MinRace != 9 && vrs.Plrs[plr].DeckMaster[num].MinRace == maj) {
                                ctr++;
                            }
                        }
                    }
                    rep = abVal * ctr;
                }
                // The whole of rep is passed to the base repair in mode 2, the mode every base
                // repair in this file uses.
                AblFnc.BaseHPupdater(plr, plr, 2, rep, card, slot);
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    infotxt = srcName + " repairs owners base for up to " + rep + " HP.";
                }
                break;
            }
            case 2015: {
                //Self: Generate 1 energy of the chosen type
                int[] engArr = new int[4];
                // Four choices: index 0 is the card's major race, and 1-3 are the hundreds, tens
                // and units digits of abVal minus 1. engOpts is the same array as engArr, not a
                // copy. Worked: major race 2 and abVal 358 give 1, 2, 4, 7.
                engArr[0] = vrs.Plrs[plr].DeckMaster[card].MajRace - 1;
                engArr[3] = abVal % 10 - 1;
                int[] engOpts = engArr;
                engOpts[1] = (int) Math.floor(abVal * 0.01) - 1;
                engOpts[2] = (int) Math.floor((abVal % 100) * 0.1) - 1;
                // target picks one of the four choices, which is why the lookup at the top skips
                // this ID; with the example above, target 2 adds 1 energy to stock 4.
                num = engOpts[target];
                AblFnc.EngStockUpdater(plr, 0, num, 1);
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(17);
                    UI.FxInsert(plr, slot, 17);
                    infotxt = srcName + " generates 1" + vrs.engNamesEnergy[num] + ".";
                }
                break;
            }

            case 2020:
                //Self: Generate energy of the minor race type
                num = vrs.Plrs[plr].DeckMaster[card].MinRace;
                // A minor race of 0 falls back to 9, so the energy goes to stock index 8 and the
                // effect index is 8 + 9 = 17.
                if (num == 0) {
                    num = 9;
                }
                AblFnc.EngStockUpdater(plr, 0, num - 1, abVal);
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(17);
                    UI.FxInsert(plr, slot, 8 + num);
                    infotxt = srcName + " generates " + abVal + " energy.";
                }
                break;

            case 2025: {
                //Activatable: Raise an ability's strength and the activation cost
                num = (int) Math.floor(abVal * 0.01);
                // abVal packs an ability ID in the hundreds, a strength in the tens and a cost
                // increase in the units: 123 raises ability 1 by 2 and the activation cost by 3.
                int str = (int) Math.floor((abVal % 100) * 0.1);
                int cst = abVal % 10;
                int crrStr = vrs.Plrs[plr].DeckMaster[card].HasAbilID(num);
                // A current value below 1, absent or zero, is replaced by str rather than added
                // to, so an absent ability starts at str.
                if (crrStr < 1) {
                    crrStr = str;
                }
                else
                {
                    crrStr +=str;
                }
                vrs.Plrs[plr].DeckMaster[card].AbilModif(false, num, crrStr, -1, -1);
                if (cst > 0) {
                    // ActiCost is stored encoded; its decoded value plus cst is passed as the new
                    // cost while ability 2025 is rewritten with its own value unchanged.
                    int cost = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].ActiCost) + cst;
                    vrs.Plrs[plr].DeckMaster[card].AbilModif(false, 2025, abVal, cost, -1);
                }
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(41);
                    UI.FxInsert(plr, slot, 8);
                    // Only ability 1 has a message; any other raised ability leaves infotxt empty.
                    if (num == 1) {
                        infotxt = srcName + " increases its resistance.";
                    }
                }
                break;
            }
            case 2091:
                //Activatable: Allow the target to use its activatable ability
                vrs.Plrs[tarplr].DeckMaster[tarcrd].CanUseActi = true;
                // The flag above is set with no shield or ability 18 check, whoever owns the
                // target.
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    UI.FxInsert(tarplr, tarslt, 1);
                    Snd.PlaySnd(41);
                    infotxt = srcName + " enables " + tarName + " to use its activatable ability.";
                }
                break;
            case 2040: {
                //Activatable: Adjust the energy type generated by ability 1214
                int[] engArr = new int[4];
                engArr[0] = vrs.Plrs[plr].DeckMaster[card].MajRace - 1;
                engArr[3] = abVal % 10 - 1;
                int[] engOpts = engArr;
                engOpts[1] = (int) Math.floor(abVal * 0.01) - 1;
                engOpts[2] = (int) Math.floor((abVal % 100) * 0.1) - 1;
                // Ability 1214 keeps its tens-and-above part and takes the chosen stock index as
                // its units digit; when absent it starts at 10 + index. Worked: current 23 with
                // index 5 gives 25, an absent ability gives 15.
                int NewabilVal = vrs.Plrs[plr].DeckMaster[card].HasAbilID(1214);
                if (NewabilVal < 0) {
                    NewabilVal = 10 + engOpts[target];
                } else {
                    NewabilVal = (int) Math.floor(NewabilVal * 0.1) * 10 + engOpts[target];
                }
                vrs.Plrs[plr].DeckMaster[card].AbilModif(false, 1214, NewabilVal, -1, -1);
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(19);
                    UI.FxInsert(plr, slot, 9 + engOpts[target]);
                    infotxt = srcName + " adjusts its energy generating capabilities.";
                }
                break;
            }
            case 2100:
                //Activatable: Remove a passive (immobile or unstable) from itself
                vrs.Plrs[plr].DeckMaster[card].AbilModif(true, abVal, 0, -1, -1);
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    // The call above with true removes the ability whose ID is abVal; only IDs 7
                    // and 12 get a message, effect and sound, any other ID is removed silently.
                    if (abVal == 7) {
                        infotxt = srcName + " removes the immobile passive from itself.";
                        UI.FxInsert(plr, slot, 1);
                        Snd.PlaySnd(20);
                    }
                    if (abVal == 12) {
                        infotxt = srcName + " removes the unstable passive from itself.";
                        UI.FxInsert(plr, slot, 1);
                        Snd.PlaySnd(20);
                    }
                }
                break;
            case 2005:
                //Self: Generate 1 energy of each of two types

                num = (int) Math.floor(abVal / 10.0) - 1;
                // Each digit minus 1 is a stock index: 36 adds 1 energy to stock 2 and 1 to stock
                // 5.
                AblFnc.EngStockUpdater(plr, 0, num, 1);
                num = abVal % 10 - 1;
                AblFnc.EngStockUpdater(plr, 0, num, 1);
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(17);
                    UI.FxInsert(plr, slot, 17);
                    infotxt = srcName + " generates 2 energy.";
                }
                break;

            case 2011:
                //Self: Destroy the opposing ship in the same slot if its defense is x or lower
                if (abID == 2011) {
                    vrs.Plrs[plr].DeckMaster[card].CanAttack = false;
                }
                // 2069 adds ability 12 to the source instead of stopping its attack. The disable
                // effect on the source is inserted even in a simulation; only the sound is limited
                // to the live game.
                if (abID == 2069) {
                    vrs.Plrs[plr].DeckMaster[card].AbilModif(false, 12, 0, -1, -1);
                }
                UI.FxInsert(plr, slot, 6);
                if (simLvl < 0) {
                    Snd.PlaySnd(16);
                }
                // The victim is the opposing ship in the same column, Ships[slot - 5], not the
                // chosen target; an empty opposite slot means no effect.
                if (vrs.Plrs[tarplr].Ships[slot - 5] >= 0) {
                    tarcrd = vrs.Plrs[tarplr].Ships[slot - 5];
                    // 2011 needs decoded defense at or below abVal, so with abVal 3 a ship at 3 is
                    // destroyed and one at 4 survives; 2069 skips that check, but ability 18
                    // protects in both.
                    if (Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef) <= abVal || abID == 2069) {
                        int unwavering = (int) vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(18);
                        if (unwavering < 0) {
                            // The exit uses the source's own slot number on the target player's
                            // side, which is the same column.
                            AblFnc.CardExitInit(tarplr, slot);
                            if (simLvl < 0) {
                                vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                                infotxt = srcName + " destroys " + vrs.Plrs[tarplr].DeckMaster[tarcrd].Name + ".";
                            }
                        } else if (simLvl < 0) {
                            vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                            infotxt = srcName + " its abilty has no effect.";
                        }
                    } else if (simLvl < 0) {
                        vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                        infotxt = srcName + " its abilty has no effect.";
                    }
                } else if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    infotxt = srcName + " its abilty has no effect.";
                }
                break;
            case 2012:
                //Self: Enable the target to attack; an enemy shield absorbs it
                if (shield > 0 && TarOwner < 0) {
                    // Only an enemy's shield is spent; allies and the acting player's own cards
                    // always receive the effect.
                    vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 3, shield - 1, -1, -1);
                    if (simLvl < 0) {
                        infotxt = srcName + "'s abilty removes one shield from " + tarName + ".";
                    }
                    UI.FxInsert(tarplr, tarslt, 18);
                } else {
                    vrs.Plrs[tarplr].DeckMaster[tarcrd].CanAttack = true;
                    UI.FxInsert(tarplr, tarslt, 1);
                    if (simLvl < 0) {
                        vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                        Snd.PlaySnd(20);
                        infotxt = srcName + " enables " + tarName + " to attack.";
                    }
                }
                break;
            case 2030: {
                //Self destruct; the up to three opposing ships around its slot take (defense + x) / 3 damage
                int dam = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].CurrDef) + abVal;
                // Damage is (decoded defense + abVal) / 3, at least 1, computed before the exit
                // starts: defense 7 and abVal 2 give 3, defense 0 and abVal 1 give 0, raised to 1.
                dam = (int) Math.floor(dam / 3.0);
                if (dam < 1) {
                    dam = 1;
                }
                //Destroy the card
                AblFnc.CardExitInit(plr, slot);

                //Targets
                int[] tgts = {-1, slot - 5, -1};
                // tgts holds opposing ship indexes on either side of and ahead of this slot; slot
                // 5 has no neighbour below and slot 11 none above. Worked: slot 8 hits indexes 2,
                // 3 and 4.
                if (slot > 5) {
                    tgts[0] = slot - 6;
                }
                if (slot < 11) {
                    tgts[2] = slot - 4;
                }
                //Ship damage
                num = 0;
                // num counts the occupied slots actually hit and is used only to pick the message
                // wording.
                for (idx = 0; idx < 3; ++idx) {
                    if (tgts[idx] >= 0) {
                        if (vrs.Plrs[tarplr].Ships[tgts[idx]] >= 0) {
                            AblFnc.ShipHPupdater(plr, tarplr, 0, 0, dam, vrs.Plrs[tarplr].Ships[tgts[idx]], tgts[idx] + 5, card, slot);
                            ++num;
                        }
                    }
                }
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    infotxt = srcName + " self destructs";
                    if (num > 0) {
                        infotxt += " to deal damage to opposing ships";
                    }
                    infotxt += ".";
                }
                break;
            }
            case 2032:
                //Self: Scrap the top card of the owner's deck to repair or boost itself
                if (vrs.Plrs[plr].DeckCtr() > 0) {
                    // The top card moves from Deck onto the top of Scrap, and only live seats
                    // (below 4) redraw the scrap pile. Aura event 21 is then raised once, with
                    // slot 99, before the repair or boost.
                    idx = vrs.Plrs[plr].Deck[vrs.Plrs[plr].DeckCtr() - 1];
                    vrs.Plrs[plr].SetDeckCtr(vrs.Plrs[plr].DeckCtr() - 1);
                    vrs.Plrs[plr].Scrap[vrs.Plrs[plr].ScrapCtr()] = idx;
                    vrs.Plrs[plr].SetScrapCtr(vrs.Plrs[plr].ScrapCtr() + 1);
                    if (plr < 4) {
                        Crd.ScrapRnd(plr);
                    }
                    //Scrap drawn
                    Proc.GlobalAuraCheck(21, plr, 99, simLvl);

                    if (abID == 2032) {
                        AblFnc.ShipHPupdater(plr, plr, 2, 0, abVal, card, slot, card, slot);
                    }
                    if (abID == 2063) {
                        // 2063 packs attack in the tens and defense in the units: 21 gives +2
                        // attack and +1 defense.
                        AblFnc.ShipHPupdater(plr, plr, 3, (int) Math.floor(abVal * 0.1), abVal % 10, card, slot, card, slot);
                    }
                    if (simLvl < 0) {
                        vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                        Snd.PlaySnd(1);
                        // Effect slot 21 is used here, as in the other handlers that change a
                        // deck, scrap pile or hand.
                        UI.FxInsert(plr, 21, 6);
                        if (abID == 2032) {
                            infotxt = srcName + " repairs " + abVal + " HP.";
                        }
                        if (abID == 2063) {
                            infotxt = srcName + " scraps the top card of owner's deck to boost itself.";
                        }
                    }
                } else if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    infotxt = srcName + " its ability has no effect.";
                }
                break;

            case 2019: {
                //Self: Destroy the owner's structure in front to enable itself to attack
                boolean struct = true;
                // The structure in front of ship slot s is Structs[s - 6], so only slots 6-10 have
                // one and slots 5 and 11 never do. Worked: slot 8 uses structure 2.
                if (slot == 5 || slot == 11) {
                    struct = false;
                }
                if (struct) {
                    if (vrs.Plrs[plr].Structs[slot - 6] < 0) {
                        struct = false;
                    } else {
                        // A structure with ability 18 cannot be sacrificed, so the ability then
                        // has no effect.
                        int unwavering = (int) vrs.Plrs[plr].DeckMaster[vrs.Plrs[plr].Structs[slot - 6]].HasAbilID(18);
                        if (unwavering >= 0) {
                            struct = false;
                        }
                    }
                }
                if (!struct) {
                    if (simLvl < 0) {
                        vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                        infotxt = srcName + " its ability has no effect.";
                    }
                } else {
                    // slot - 6 is both the structure index and its play slot, since structures
                    // occupy slots 0-4.
                    AblFnc.CardExitInit(plr, slot - 6);
                    vrs.Plrs[plr].DeckMaster[card].CanAttack = true;
                    // Immobility (ability 7) is removed now and a turn-start buff adds it back, so
                    // it is lifted only until the next turn start; without ability 7 no buff is
                    // queued.
                    if (vrs.Plrs[plr].DeckMaster[card].HasAbilID(7) >= 0) {
                        vrs.Plrs[plr].DeckMaster[card].AbilModif(true, 7, 0, -1, -1);
                        vrs.Plrs[plr].DeckMaster[card].AddBuff(Card.BFtime_TurnStart, Card.BFtype_AddAbil, 7, 0, 0);
                    }
                    if (simLvl < 0) {
                        vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                        Snd.PlaySnd(20);
                        UI.FxInsert(plr, slot, 1);
                        infotxt = srcName + " destroys a structure and enables itself to attack.";
                    }
                }
                break;
            }
            case 2001: {
                //Self: Gain attack and defense
                int att = (int) Math.floor(abVal * 0.1);
                // Tens digit is attack and units digit defense: 23 gives +2/+3.
                int def = abVal % 10;
                if (abID == 2064) {
                    // 2064 first destroys the target; an unwavering target ends the whole ability
                    // before any stat gain.
                    int unwavering = (int) vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(18);
                    if (unwavering >= 0) {
                        if (simLvl < 0) {
                            vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                            infotxt = srcName + "'s ability has no effect.";
                        }
                        break;
                    }
                    AblFnc.CardExitInit(tarplr, tarslt);
                }
                if (abID == 2068) {
                    vrs.Plrs[plr].DeckMaster[card].CanAttack = false;
                    UI.FxInsert(plr, slot, 6);
                    if (simLvl < 0) {
                        Snd.PlaySnd(16);
                    }
                }
                if (abID == 2077) {
                    // 2077 rolls each stat separately between the two digits, the upper bound
                    // exclusive at def + 1: 25 gives attack and defense each from 2 to 5. The
                    // message below reports these rolled values.
                    idx = Cups.Prandom(att, def + 1, simLvl);
                    num = Cups.Prandom(att, def + 1, simLvl);
                    att = idx;
                    def = num;
                }
                if (abID == 2087) {
                    // DrawCard is stored encoded; 2087 lowers the owner's next draw by one, never
                    // below 0.
                    int dCtr = Msc.RndDecr(vrs.Plrs[plr].DrawCard) - 1;
                    if (dCtr < 0) {
                        dCtr = 0;
                    }
                    vrs.Plrs[plr].DrawCard = Msc.RndEncr(dCtr);
                    UI.FxInsert(plr, 21, 6);
                }
                AblFnc.ShipHPupdater(plr, plr, 3, att, def, card, slot, card, slot);
                if (abID == 2047) {
                    // 2047's base HP cost is attack * 2 + defense: 32 costs 3 * 2 + 2 = 8.
                    int hploss = (int) Math.floor(abVal * 0.1) * 2 + abVal % 10;
                    AblFnc.BaseHPupdater(plr, plr, 1, hploss, card, slot);
                }
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    // The wording is chosen from abVal's digits, not from att and def, so a 2077
                    // roll still uses the phrasing its digits imply.
                    if (Math.floor(abVal * 0.1) > 0 && abVal % 10 == 0) {
                        infotxt = srcName + " gains " + att + " attack.";
                    }
                    if (Math.floor(abVal * 0.1) == 0 && abVal % 10 > 0) {
                        infotxt = srcName + " gains " + def + " defense.";
                    }
                    if (Math.floor(abVal * 0.1) > 0 && abVal % 10 > 0) {
                        infotxt = srcName + " gains " + att + " attack and " + def + " defense.";
                    }
                }
                break;
            }
            case 2004:
                //Self: Lower the attack and/or defense of the target
                if (shield > 0 && TarOwner < 0) {
                    vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 3, shield - 1, -1, -1);
                    shieldTrigger = true;
                } else {
                    // A shield absorbs the whole reduction; otherwise tens are taken from attack
                    // and units from defense: 21 gives -2/-1.
                    AblFnc.ShipHPupdater(plr, tarplr, 3, -(int) Math.floor(abVal * 0.1), -(abVal % 10), tarcrd, tarslt, card, slot);
                }
                // 2045's self cost applies even when a shield absorbed the effect.
                if (abID == 2045) {
                    if (vrs.Plrs[plr].DeckMaster[card].CrdType == 2) {
                        AblFnc.BaseHPupdater(plr, plr, 1, 3, card, slot);
                    } else {
                        AblFnc.ShipHPupdater(plr, plr, 3, -1, -1, card, slot, card, slot);
                    }
                }
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    if (shieldTrigger) {
                        infotxt = srcName + "'s abilty removes one shield from " + tarName + ".";
                    } else if (Math.floor(abVal * 0.1) > 0 && abVal % 10 > 0) {
                        infotxt = srcName + " lowers the attack and defense of " + tarName + ".";
                    } else if (Math.floor(abVal * 0.1) > 0) {
                        infotxt = srcName + " lowers the attack of " + tarName + " by " + (int) Math.floor(abVal * 0.1) + ".";
                    } else {
                        infotxt = srcName + " lowers the defense of " + tarName + " by " + abVal % 10 + ".";
                    }
                }
                break;
            case 2029: {
                //Self destruct to increase the owner's base HP (plus the scrap count for 2049)
                AblFnc.CardExitInit(plr, slot);
                // The exit starts first; the base gain depends only on abVal and, for 2049, the
                // scrap count.
                int hpgain = abVal;
                // 2049 adds the owner's scrap count: abVal 3 with 5 scrapped cards gives 8.
                if (abID == 2049) {
                    hpgain += vrs.Plrs[plr].ScrapCtr();
                }
                AblFnc.BaseHPupdater(plr, plr, 3, hpgain, card, slot);
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    infotxt = srcName + " increases owner's base HP by " + hpgain + ".";
                }
                break;
            }
            case 2048: {
                //Self: Lose base HP and gain shields
                if ((abVal % 10) > 0) {
                    // The units digit is a base HP cost, the hundreds digit the ability to grant
                    // and the tens digit the amount: 321 costs 1 HP and adds 2 shields.
                    AblFnc.BaseHPupdater(plr, plr, 1, abVal % 10, card, slot);
                }
                // Only ability 3 is handled; any other hundreds digit applies the cost alone and
                // leaves infotxt empty.
                int aID = (int) Math.floor(abVal * 0.01);
                if (aID == 3) {
                    // An absent shield ability counts as 0, so the gain adds cleanly: 0 + 2 gives
                    // 2.
                    int crrShld = vrs.Plrs[plr].DeckMaster[card].HasAbilID(3);
                    if (crrShld < 0) {
                        crrShld = 0;
                    }
                    crrShld += (int) Math.floor((abVal % 100) * 0.1);
                    vrs.Plrs[plr].DeckMaster[card].AbilModif(false, 3, crrShld, -1, -1);
                    if (simLvl < 0) {
                        vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                        Snd.PlaySnd(41);
                        UI.FxInsert(plr, slot, 18);
                        infotxt = srcName + " gains shields.";
                    }

                }
                break;
            }
            case 2050: {
                //Self: Stop attacking, gain shields and repair HP
                vrs.Plrs[plr].DeckMaster[card].CanAttack = false;
                // The attack stop above applies in every simulation level; shields then stack onto
                // any current count.
                int crrShld = vrs.Plrs[plr].DeckMaster[card].HasAbilID(3);
                if (crrShld < 0) {
                    crrShld = 0;
                }
                // Tens digit is shields gained and units digit HP repaired: 23 adds 2 shields and
                // repairs 3.
                crrShld += (int) Math.floor((abVal * 0.1));
                vrs.Plrs[plr].DeckMaster[card].AbilModif(false, 3, crrShld, -1, -1);
                AblFnc.ShipHPupdater(plr, plr, 2, 0, abVal % 10, card, slot, card, slot);
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(41);
                    UI.FxInsert(plr, slot, 18);
                    UI.FxInsert(plr, slot, 6);
                    infotxt = srcName + " gains shields and repairs " + abVal % 10 + " HP.";
                }


                break;
            }
            case 2075: {
                //Self destruct to deal its defense plus x damage to the target
                int dam = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].CurrDef) + abVal;
                // Damage is decoded defense plus abVal, read before the exit starts: defense 4 and
                // abVal 2 deal 6.
                AblFnc.CardExitInit(plr, slot);
                //Damage dealt
                AblFnc.ShipHPupdater(plr, tarplr, 0, 0, dam, tarcrd, tarslt, card, slot);
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    infotxt = srcName + " self destructs to damage " + tarName + ".";
                }
                break;
            }
            case 2076: {
                //Self destruct; (defense + x) split over the opposing ships lowers their attack and defense
                int dam = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].CurrDef) + abVal;
                // The pool (decoded defense + abVal) is divided by the opposing ship count, at
                // least 1, and each opposing ship loses that much attack and defense. Worked:
                // defense 5, abVal 3, three ships: floor(8 / 3) = 2, so each loses 2/2.
                dam = (int) Math.floor((double) dam / vrs.Plrs[tarplr].ShipCtr());
                if (dam < 1) {
                    dam = 1;
                }
                //Destroy the card
                AblFnc.CardExitInit(plr, slot);
                //Damage dealt
                int ctr = 0;
                for (idx = 0; idx < 7; ++idx) {
                    if (vrs.Plrs[tarplr].Ships[idx] >= 0) {
                        num = vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[idx]].HasAbilID(3);
                        // A shielded ship loses one shield charge instead and is not counted in
                        // ctr.
                        if (num > 0) {
                            //Remove shield instead
                            vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[idx]].AbilModif(false, 3, num - 1, -1, -1);
                        } else {
                            AblFnc.ShipHPupdater(plr, tarplr, 3, -dam, -dam, vrs.Plrs[tarplr].Ships[idx], idx + 5, card, slot);
                            ++ctr;
                        }
                    }
                }
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    if (ctr > 0) {
                        infotxt = srcName + " self destructs to lower the attack and defense of opposing ships.";
                    } else {
                        infotxt = srcName + " self destructs.";
                    }
                }


                break;
            }
            case 2037: {
                //Generate major race energy and affect a random allied ship
                if (vrs.Plrs[plr].ShipCtr() <= 0) {
                    // With no ships the ability ends before any energy is added, which also lets
                    // the random search below always find a ship.
                    if (simLvl < 0) {
                        vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                        infotxt = srcName + "'s ability has no effect.";
                    }
                    break;
                }

                // Tens digit is energy and units digit the amount applied to the random ally; 2073
                // uses its whole value as energy. Worked: 2037 with 31 adds 3 energy and lowers a
                // random ally's defense by 1.
                int eng = (int) Math.floor(abVal * 0.1);
                int def = abVal % 10;
                if (abID == 2073) {
                    eng = abVal;
                }
                //Add major race energy
                num = vrs.Plrs[plr].DeckMaster[card].MajRace - 1;
                AblFnc.EngStockUpdater(plr, 0, num, eng);

                // Draws again until an occupied index 0-6 comes up; this depends on ShipCtr
                // matching the Ships array, and the source itself can be picked.
                num = Cups.Prandom(0, 7, simLvl);
                while (vrs.Plrs[plr].Ships[num] < 0) {
                    num = Cups.Prandom(0, 7, simLvl);
                }
                if (abID == 2037) {
                    // 2037 lowers the chosen ally's defense as a stat change, 2044 deals def
                    // damage to it, and 2073 stops it attacking.
                    AblFnc.ShipHPupdater(plr, plr, 3, 0, -def, vrs.Plrs[plr].Ships[num], num + 5, card, slot);
                }
                if (abID == 2044) {
                    AblFnc.ShipHPupdater(plr, plr, 0, 0, def, vrs.Plrs[plr].Ships[num], num + 5, card, slot);
                }
                if (abID == 2073) {
                    vrs.Plrs[plr].DeckMaster[vrs.Plrs[plr].Ships[num]].CanAttack = false;
                    UI.FxInsert(plr, num + 5, 6);
                    if (simLvl < 0) {
                        Snd.PlaySnd(16);
                    }
                }

                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(17);
                    UI.FxInsert(plr, slot, 9 + vrs.Plrs[plr].DeckMaster[card].MajRace - 1);
                    //Draw info
                    infotxt = srcName + " generates " + eng + " energy.";
                }
                break;
            }
            case 2033: {
                //Self: Generate energy of the major and minor race types and lose defense
                int eng = 0;
                // Tens digit is major race energy, units digit minor race energy and hundreds
                // digit defense lost: 123 gives 2 + 3 energy and costs 1 defense.
                idx = (int) Math.floor((abVal % 100) * 0.1);
                num = vrs.Plrs[plr].DeckMaster[card].MajRace - 1;
                AblFnc.EngStockUpdater(plr, 0, num, idx);
                eng += idx;

                idx = abVal % 10;
                num = vrs.Plrs[plr].DeckMaster[card].MinRace - 1;
                // A minor race of 0 gives -1, which falls back to stock index 8.
                if (num < 0) {
                    num = 8;
                }
                AblFnc.EngStockUpdater(plr, 0, num, idx);
                eng += idx;

                idx = (int) Math.floor(abVal * 0.01);
                AblFnc.ShipHPupdater(plr, plr, 1, 0, idx, card, slot, card, slot);

                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(17);
                    UI.FxInsert(plr, slot, 9 + vrs.Plrs[plr].DeckMaster[card].MajRace - 1);
                    //Draw info
                    infotxt = srcName + " generates " + eng + " energy.";
                }
                break;
            }
            case 2035: {
                //Self: Self destruct to generate half its defense plus x energy of its major race
                int eng = (int) Math.floor(Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].CurrDef) * 0.5) + abVal;
                // Energy is half the decoded defense rounded down plus abVal, at least 1, read
                // before the exit: defense 5 and abVal 1 give 3.
                if (eng == 0) {
                    eng = 1;
                }
                AblFnc.CardExitInit(plr, slot);
                //Add major race energy
                num = vrs.Plrs[plr].DeckMaster[card].MajRace - 1;
                AblFnc.EngStockUpdater(plr, 0, num, eng);
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(17);
                    UI.FxInsert(plr, slot, 9 + num);
                    //Draw info
                    infotxt = srcName + " self destructs to generate " + eng + " energy.";
                }
                break;
            }
            case 2065: {
                //Immobilize every other allied ship; this card gains +x/+y for each one
                int ctr = 0;
                for (idx = 0; idx < 7; ++idx) {
                    num = vrs.Plrs[plr].Ships[idx];
                    if (num >= 0) {
                        // The source's own slot is skipped; every other ship gets ability 7 now
                        // plus a turn-start buff that removes it.
                        if (slot != (idx + 5)) {
                            vrs.Plrs[plr].DeckMaster[num].AbilModif(false, 7, 0, -1, -1);
                            vrs.Plrs[plr].DeckMaster[num].AddBuff(Card.BFtime_TurnStart, Card.BFtype_RemoveAbil, 7, 0, 0);
                            ++ctr;
                            UI.FxInsert(plr, idx + 5, 6);
                        }
                    }
                }
                if (ctr > 0) {
                    // The bonus scales with the number immobilized: three allies and abVal 21 give
                    // +6 attack and +3 defense. The two turn-start ModStats buffs carry att with 0
                    // and def with 1.
                    int att = ctr * (int) Math.floor(abVal * .1);
                    int def = ctr * (abVal % 10);
                    AblFnc.ShipHPupdater(plr, plr, 3, att, def, card, slot, card, slot);
                    vrs.Plrs[plr].DeckMaster[card].AddBuff(Card.BFtime_TurnStart, Card.BFtype_ModStats, 0, att, 0);
                    vrs.Plrs[plr].DeckMaster[card].AddBuff(Card.BFtime_TurnStart, Card.BFtype_ModStats, 1, def, 0);
                    if (simLvl < 0) {
                        vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                        Snd.PlaySnd(16);
                        infotxt = srcName + " immobilizes its allies to boost itself.";
                    }
                } else if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    infotxt = srcName + " its ability has no effect.";
                }
                break;
            }
            case 2062: {
                //Target ship enters combat with this card.
                int att = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].CurrAtt);
                // The source hits first with its decoded attack in damage mode 0.
                AblFnc.ShipHPupdater(plr, tarplr, 0, 0, att, tarcrd, tarslt, card, slot);
                //Attack back
                if (!vrs.Plrs[tarplr].PlayCards[tarslt].Dying) {
                    // The target answers in mode 4 with roles swapped, only if the first hit did
                    // not mark its play card Dying.
                    att = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt);
                    AblFnc.ShipHPupdater(tarplr, plr, 4, 0, att, card, slot, tarcrd, tarslt);
                }
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    infotxt = srcName + " attacks " + tarName + ".";
                }
                break;
            }
            case 2078: {
                //Destroy the target and gain its attack plus x as attack and defense
                int unwavering = (int) vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(18);
                // Ability 18 blocks the whole effect and the source gains nothing.
                if (unwavering >= 0) {
                    if (simLvl < 0) {
                        vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                        infotxt = srcName + " its ability has no effect.";
                    }
                } else {
                    // attrep is read before the target's exit starts: target attack 4 and abVal 1
                    // give the source +5 attack and a 5 HP repair.
                    int attrep = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt) + abVal;
                    AblFnc.CardExitInit(tarplr, tarslt);

                    AblFnc.ShipHPupdater(plr, plr, 3, attrep, 0, card, slot, card, slot);
                    AblFnc.ShipHPupdater(plr, plr, 2, 0, attrep, card, slot, card, slot);
                    if (simLvl < 0) {
                        vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                        //Draw info
                        infotxt = srcName + " destroys " + tarName + " to boost itself.";
                    }
                }
                break;
            }
            case 2085:
                //Self destruct to drain x energy from the opponent
                AblFnc.EngStockUpdater(tarplr, 1, 8, abVal);
                // The drain above takes abVal from the target player's stock index 8 using mode 1;
                // the source then starts its exit.
                AblFnc.CardExitInit(plr, slot);
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(18);
                    infotxt = srcName + " self-destructs to drain opponent's energy.";
                }
                break;
            case 2101:
                //Lose base HP to gain energy of every kind
                AblFnc.BaseHPupdater(plr, plr, 1, (int) Math.floor(abVal * 0.1), card, slot);
                // Tens digit is base HP lost and units digit energy added to each of stocks 0-7:
                // 23 costs 2 HP, adds 3 to each, and reports 24.
                for (idx = 0; idx < 8; ++idx) {
                    AblFnc.EngStockUpdater(plr, 0, idx, abVal % 10);
                }
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(17);
                    UI.FxInsert(plr, slot, 17);
                    infotxt = srcName + " generates " + abVal % 10 * 8 + " energy.";
                }
                break;
            case 2007:
                //Disable the target for one turn; an enemy shield absorbs it
                if (shield > 0 && TarOwner < 0) {
                    // An enemy's shield loses one charge and nothing else happens to the target.
                    vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 3, shield - 1, -1, -1);
                    shieldTrigger = true;
                    if (simLvl < 0) {
                        Snd.PlaySnd(16);
                    }
                } else {
                    // Ability 18 stops the disable; the message below still comes from
                    // shieldTrigger alone.
                    int unwavering = (int) vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(18);
                    if (unwavering < 0) {
                        vrs.Plrs[tarplr].DeckMaster[tarcrd].CanAttack = false;
                        vrs.Plrs[tarplr].DeckMaster[tarcrd].CanUseActi = false;
                        Proc.GlobalAuraCheck(20, tarplr, tarslt, simLvl);
                        UI.FxInsert(tarplr, tarslt, 6);
                        if (simLvl < 0) {
                            Snd.PlaySnd(16);
                        }
                    }
                }
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    if (shieldTrigger) {
                        infotxt = srcName + "'s abilty removes one shield from " + tarName + ".";
                    } else {
                        infotxt = srcName + " disables " + tarName + " for one turn.";
                    }
                }
                break;
            case 2002:
                //Repair the target for up to x HP; an enemy shield absorbs it
                if (shield > 0 && TarOwner < 0) {
                    vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 3, shield - 1, -1, -1);
                    shieldTrigger = true;
                } else {
                    // For enemies a shield absorbs the repair; the 2041 and 2086 extras below
                    // apply either way.
                    AblFnc.ShipHPupdater(plr, tarplr, 2, 0, abVal, tarcrd, tarslt, card, slot);
                }
                // 2041 carries the same fixed cost as 2043; 2086 also repairs the target player's
                // base by abVal.
                if (abID == 2041) {
                    if (vrs.Plrs[plr].DeckMaster[card].CrdType == 2) {
                        AblFnc.BaseHPupdater(plr, plr, 1, 3, card, slot);
                    } else {
                        AblFnc.ShipHPupdater(plr, plr, 3, -1, -1, card, slot, card, slot);
                    }
                }
                if (abID == 2086) {
                    AblFnc.BaseHPupdater(plr, tarplr, 2, abVal, card, slot);
                }
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    if (shieldTrigger) {
                        infotxt = srcName + "'s abilty removes one shield from " + tarName + ".";
                    } else {
                        infotxt = srcName + " repairs " + tarName + " for up to " + abVal + " HP.";
                    }
                }
                break;
            case 2018: {
                //Increase the owner's base HP if the top scrap card is a structure
                int topcrd = -1;
                // The top of Scrap is its last entry; its card must be a structure (CrdType 2),
                // otherwise the ability has no effect.
                if (vrs.Plrs[plr].ScrapCtr() > 0) {
                    topcrd = vrs.Plrs[plr].Scrap[vrs.Plrs[plr].ScrapCtr() - 1];
                    if (vrs.Plrs[plr].DeckMaster[topcrd].CrdType != 2) {
                        topcrd = -1;
                    }
                }
                if (topcrd < 0) {
                    if (simLvl < 0) {
                        vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                        infotxt = srcName + " its ability has no effect.";
                    }
                    break;
                }
                AblFnc.BaseHPupdater(plr, plr, 3, abVal, card, slot);
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    infotxt = srcName + " increases owner's base HP by " + abVal + ".";
                }
                break;
            }
            case 2027:
                //Repair itself for x HP (plus one per other allied ship for 2061)
                if (abID == 2061) {
                    // 2061 adds one per other allied ship: abVal 2 with four ships repairs 5.
                    abVal += vrs.Plrs[plr].ShipCtr() - 1;
                }
                AblFnc.ShipHPupdater(plr, plr, 2, 0, abVal, card, slot, card, slot);
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    infotxt = srcName + " repairs " + abVal + " HP.";
                }
                break;
            case 2034: {
                //Modify the stats of the target and of this card
                int myatt = 0;
                int mydef = 0;
                int taratt = 0;
                int tardef = 0;
                // Tens digit acts on the target and units on the source: 2034 lowers target
                // defense and raises its own, 2082 lowers both, 2083 lowers target attack and
                // raises its own, 2090 raises both defenses. Worked: 2034 with 21 takes 2 from the
                // target and gives 1 to itself.
                if (abID == 2034) {
                    tardef = -(int) Math.floor(abVal * 0.1);
                    mydef = abVal % 10;
                }
                if (abID == 2082) {
                    tardef = -(int) Math.floor(abVal * 0.1);
                    mydef = -(abVal % 10);
                }
                if (abID == 2083) {
                    taratt = -(int) Math.floor(abVal * 0.1);
                    myatt = abVal % 10;
                }
                if (abID == 2090) {
                    tardef = (int) Math.floor(abVal * 0.1);
                    mydef = abVal % 10;
                }

                // A shield absorbs only the target's part; the source's own change below always
                // applies. 2034 and 2082 use mode 1 with the loss passed as a positive amount, the
                // others a signed stat change.
                if (shield > 0 && TarOwner < 0) {
                    vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 3, shield - 1, -1, -1);
                    shieldTrigger = true;
                } else if (abID == 2034 || abID == 2082) {
                    AblFnc.ShipHPupdater(plr, tarplr, 1, 0, -tardef, tarcrd, tarslt, card, slot);
                } else {
                    AblFnc.ShipHPupdater(plr, tarplr, 3, taratt, tardef, tarcrd, tarslt, card, slot);
                }
                if (abID == 2082) {
                    AblFnc.ShipHPupdater(plr, plr, 1, 0, -mydef, card, slot, card, slot);
                } else {
                    AblFnc.ShipHPupdater(plr, plr, 3, myatt, mydef, card, slot, card, slot);
                }
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    if (shieldTrigger) {
                        infotxt = srcName + "'s abilty removes one shield from " + tarName + ".";
                    } else if (abID == 2090) {
                        infotxt = srcName + " increases the stats of " + tarName + " and of themselves.";
                    } else if (abID == 2082) {
                        infotxt = srcName + " lowers the stats of " + tarName + " and their own.";
                    } else {
                        infotxt = srcName + " lowers the stats of " + tarName + " and increases their own.";
                    }
                }
                break;
            }
            case 2009: {
                //Increase the attack and/or defense of the target; an enemy shield absorbs it
                int att = 0;
                int def = 0;
                // 2036 uses its whole value as defense; 2009, 2042 and 2057 split tens and units
                // into attack and defense; 2054 gains attack and loses defense, so 21 gives +2/-1.
                if (abID == 2036) {
                    def = abVal;
                }
                if (abID == 2009 || abID == 2042 || abID == 2057) {
                    att = (int) Math.floor(abVal * 0.1);
                    def = abVal % 10;
                }
                if (abID == 2054) {
                    att = (int) Math.floor(abVal * 0.1);
                    def = -(abVal % 10);
                }
                if (shield > 0 && TarOwner < 0) {
                    vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 3, shield - 1, -1, -1);
                    shieldTrigger = true;
                    UI.FxInsert(tarplr, tarslt, 18);
                    if (simLvl < 0) {
                        Snd.PlaySnd(16);
                    }
                } else {
                    AblFnc.ShipHPupdater(plr, tarplr, 3, att, def, tarcrd, tarslt, card, slot);
                    // 2057 stops the source attacking only when the boost lands, while 2036 still
                    // self destructs and 2042 still pays its cost after a shield absorbed it.
                    if (abID == 2057) {
                        vrs.Plrs[plr].DeckMaster[card].CanAttack = false;
                        UI.FxInsert(plr, slot, 6);
                        if (simLvl < 0) {
                            Snd.PlaySnd(16);
                        }
                    }
                }
                if (abID == 2036) {
                    AblFnc.CardExitInit(plr, slot);
                }
                if (abID == 2042) {
                    if (vrs.Plrs[plr].DeckMaster[card].CrdType == 2) {
                        AblFnc.BaseHPupdater(plr, plr, 1, 3, card, slot);
                    } else {
                        AblFnc.ShipHPupdater(plr, plr, 3, -1, -1, card, slot, card, slot);
                    }
                }
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    if (shieldTrigger) {
                        infotxt = srcName + "'s abilty removes one shield from " + tarName + ".";
                    } else {
                        infotxt = srcName + " increases the ";
                        // With def at 0 or below the message reports attack only, which is the
                        // wording 2054 gets.
                        if (def > 0 && att > 0) {
                            infotxt += "attack of " + tarName + " by " + att + " and the defense by " + def + ".";
                        } else if (def > 0) {
                            infotxt += "defense of " + tarName + " by " + def + ".";
                        } else {
                            infotxt += "attack of " + tarName + " by " + att + ".";
                        }
                    }
                }
                break;
            }
            case 2080: {
                //Copy the attack and the 1200-1599 abilities of the target
                vrs.Plrs[plr].DeckMaster[card].CanAttack = false;
                int taratt = 0;
                // The source has already stopped attacking. A MercBoss target's attack counts at a
                // third, rounded: 30 gives 10.
                if (vrs.Plrs[tarplr].DeckMaster[tarcrd].MercBoss) {
                    taratt = (int) Math.round((Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt) * .33));
                } else {
                    taratt = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt);
                }
                int myatt = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].CurrAtt);
                // Attack is set to the copied value by applying the difference: own 4 and target 7
                // give +3.
                if (taratt != myatt) {
                    AblFnc.ShipHPupdater(plr, plr, 3, taratt - myatt, 0, card, slot, card, slot);
                }
                String newStr = "";
                // AbilStr holds 4 characters per ability, the first two decoding to its ID. Own
                // entries outside 1200-1599 are kept and the target's entries inside that range
                // appended. Worked: own IDs 3 and 1203 with target 1215 and 17 give 3 then 1215.
                for (idx = 0; idx < vrs.Plrs[plr].DeckMaster[card].AbilCtr; ++idx) {
                    num = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].AbilStr.substring(idx * 4, idx * 4 + 2));
                    if (num < 1200 || num > 1599) {
                        newStr += vrs.Plrs[plr].DeckMaster[card].AbilStr.substring(idx * 4, idx * 4 + 4);
                    }
                }
                String abs = "";
                for (idx = 0; idx < vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilCtr; ++idx) {
                    num = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilStr.substring(idx * 4, idx * 4 + 2));
                    if (num >= 1200 && num <= 1599) {
                        abs += vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilStr.substring(idx * 4, idx * 4 + 4);
                    }
                }
                vrs.Plrs[plr].DeckMaster[card].AbilStr = newStr + abs;
                // ProcAbilString re-reads the rebuilt string, so it has to run after AbilStr is
                // assigned.
                vrs.Plrs[plr].DeckMaster[card].ProcAbilString();
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(41);
                    if (abs.length() > 0) {
                        infotxt = srcName + " copies the attack and abilities of " + tarName + ".";
                    } else {
                        infotxt = srcName + " copies the attack of " + tarName + ".";
                    }
                }
                break;
            }
            case 2092:
                //Remove the activatable ability from the target; an enemy shield absorbs it
                vrs.Plrs[plr].DeckMaster[card].CanAttack = false;
                // The source stops attacking above even when a shield absorbs the removal.
                if (shield > 0 && TarOwner < 0) {
                    vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 3, shield - 1, -1, -1);
                    shieldTrigger = true;
                    UI.FxInsert(tarplr,tarslt,18);
                    if (simLvl < 0) {
                        Snd.PlaySnd(16);
                    }
                } else {

                    // The target's activatable ability is removed; the live seats 0 and 1 redraw
                    // the card, and the play card's HasActi flag is cleared to match.
                    vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(true, -1, -1,  -1,5);
                    if (tarplr < 4) {
                        if (tarplr == 0) {
                            Crd.CrdRnd(vrs.Plrs[tarplr].PlayCards[tarslt].PreX, vrs.Plrs[tarplr].PlayCards[tarslt].PreY, 120, tarplr * 100 + tarslt, 6, vrs.BMD[107].Pmap);
                            Cmb.Draw107 = true;
                        }
                        if (tarplr == 1) {
                            Crd.CrdRnd(vrs.Plrs[tarplr].PlayCards[tarslt].PreX, vrs.Plrs[tarplr].PlayCards[tarslt].PreY, 120, tarplr * 100 + tarslt, 6, vrs.BMD[108].Pmap);
                            Cmb.Draw108 = true;
                        }
                    }
                    vrs.Plrs[tarplr].PlayCards[tarslt].HasActi =false;
                    UI.FxInsert(tarplr, tarslt, 6);
                    if (simLvl < 0) {
                        Snd.PlaySnd(16);
                    }
                }
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    if (shieldTrigger) {
                        infotxt = srcName + "'s abilty removes one shield from " + tarName + ".";
                    } else {
                        infotxt = srcName + " removes the activatable ability from " + tarName + ".";
                    }
                }
                break;
            case 2096: {
                //Gain or boost the repair ability (1215)
                int ab1215 = vrs.Plrs[plr].DeckMaster[card].HasAbilID(1215);
                int NewVal = 0;
                // A value of 0 or below, or an absent ability, is replaced by abVal; otherwise
                // abVal is added: 2 plus 3 gives 5.
                if (ab1215 <= 0) {
                    NewVal = abVal;
                } else {
                    NewVal = ab1215 + abVal;
                }
                vrs.Plrs[plr].DeckMaster[card].AbilModif(false, 1215, NewVal, -1, -1);
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    UI.FxInsert(plr, slot, 2);
                    Snd.PlaySnd(3);
                    if (ab1215 <= 0) {
                        infotxt = srcName + " gains a repair ability.";
                    } else {
                        infotxt = srcName + " boosts its repair ability.";
                    }
                }
                break;
            }
            case 2051:
                //Generate x energy of the major and of the minor race type, losing 1 attack and defense
                num = vrs.Plrs[plr].DeckMaster[card].MajRace - 1;
                AblFnc.EngStockUpdater(plr, 0, num, abVal);
                num = vrs.Plrs[plr].DeckMaster[card].MinRace;
                // Minor race 0, or a major race of 9, sends the second amount to stock index 8;
                // abVal 2 reports 4 energy.
                if (num == 0 || vrs.Plrs[plr].DeckMaster[card].MajRace == 9) {
                    num = 9;
                }
                AblFnc.EngStockUpdater(plr, 0, num - 1, abVal);
                // Costs the source -1 attack and -1 defense.
                AblFnc.ShipHPupdater(plr, plr, 3, -1, -1, card, slot, card, slot);
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(17);
                    UI.FxInsert(plr, slot, 9 + vrs.Plrs[plr].DeckMaster[card].MajRace - 1);
                    infotxt = srcName + " generates " + abVal * 2 + " energy.";
                }
                break;
            case 2008:
                //Generate x energy of the major and minor race types and stop attacking
                num = vrs.Plrs[plr].DeckMaster[card].MajRace - 1;
                AblFnc.EngStockUpdater(plr, 0, num, abVal);
                idx = abVal;
                num = vrs.Plrs[plr].DeckMaster[card].MinRace;
                // Only a minor race from 1 to 8 receives the second amount; idx holds the total
                // for the message, so abVal 2 reports 2 or 4.
                if (num >= 1 && num <= 8) {
                    AblFnc.EngStockUpdater(plr, 0, num - 1, abVal);
                    idx += abVal;
                }
                vrs.Plrs[plr].DeckMaster[card].CanAttack = false;
                if (simLvl < 0) {
                    Snd.PlaySnd(16);
                }
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(17);
                    UI.FxInsert(plr, slot, 9 + vrs.Plrs[plr].DeckMaster[card].MajRace - 1);
                    UI.FxInsert(plr, slot, 6);
                    infotxt = srcName + " generates " + idx + " energy.";
                }
                break;
            case 2010:
                //Transfer up to x HP from itself to the target
                if (shield > 0 && TarOwner < 0) {
                    // An enemy shield absorbs the transfer; this path sets no glow and skips
                    // everything below.
                    vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 3, shield - 1, -1, -1);
                    if (simLvl < 0) {
                        infotxt = srcName + "'s abilty removes one shield from " + tarName + ".";
                    }
                    break;
                }
                num = abVal;
                // The amount is capped by own decoded defense, then by the target's missing HP.
                // Worked: abVal 4, own defense 3, target at 5 of 7: min(4, 3) = 3, then 3 + 5 > 7
                // caps it to 2. Zero or less transfers nothing and leaves infotxt empty.
                if (num > Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].CurrDef)) {
                    num = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].CurrDef);
                }
                if (num + Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef) > Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].MaxDef)) {
                    num = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].MaxDef) - Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef);
                }
                if (num > 0) {
                    AblFnc.ShipHPupdater(plr, plr, 1, 0, num, card, slot, card, slot);
                    // target % 100 is the same value as tarslt here.
                    AblFnc.ShipHPupdater(plr, tarplr, 2, 0, num, tarcrd, target % 100, card, slot);
                    if (simLvl < 0) {
                        vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                        infotxt = srcName + " transfers " + num + " HP from itself to " + tarName + ".";
                    }
                }
                break;
            case 2028:
                //Generate major race energy and lose defense
                idx = abVal % 10;
                // Units digit is energy and tens digit defense lost: 21 gives 1 energy and costs 2
                // defense.
                num = vrs.Plrs[plr].DeckMaster[card].MajRace - 1;
                AblFnc.EngStockUpdater(plr, 0, num, idx);
                idx = (int) Math.floor(abVal * 0.1);
                AblFnc.ShipHPupdater(plr, plr, 1, 0, idx, card, slot, card, slot);
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(17);
                    UI.FxInsert(plr, slot, 9 + num);
                    infotxt = srcName + " generates " + abVal % 10 + " energy.";
                }
                break;
            case 2038: {
                //Destroy the target
                int unwavering = (int) vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(18);
                // Either way a turn-start SetStats buff is queued on the source and the disable
                // effect shown; only the target's exit depends on ability 18.
                if (unwavering >= 0) {
                    vrs.Plrs[plr].DeckMaster[card].AddBuff(Card.BFtime_TurnStart, Card.BFtype_SetStats, 0, 0, 0);
                    if (simLvl < 0) {
                        vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                        infotxt = srcName + " its ability has no effect.";
                    }
                } else {
                    AblFnc.CardExitInit(tarplr, tarslt);
                    vrs.Plrs[plr].DeckMaster[card].AddBuff(Card.BFtime_TurnStart, Card.BFtype_SetStats, 0, 0, 0);
                    if (simLvl < 0) {
                        vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                        infotxt = srcName + " destroys " + tarName + ".";
                    }
                }
                UI.FxInsert(plr, slot, 6);
                break;
            }
            case 2039:
                //Increase the owner's base resist by x
                vrs.Plrs[plr].Resist[2] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[plr].Resist[2]) + abVal);
                // Resist is stored encoded, so the line above decodes it, adds abVal and encodes
                // it again; index 2 is the one this ability changes.
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(20);
                    UI.FxInsert(plr, 21, 8);
                    infotxt = srcName + " increases owner's base resist by " + abVal + " for one turn.";
                }
                break;
            case 2046: {
                //Increase the attack and defense of all allied ships
                int att = (int) Math.floor(abVal * 0.1);
                int def = abVal % 10;
                // Every allied ship, the source too when it is a ship, gets the tens as attack and
                // the units as defense.
                for (idx = 0; idx < 7; ++idx) {
                    if (vrs.Plrs[plr].Ships[idx] >= 0) {
                        AblFnc.ShipHPupdater(plr, plr, 3, att, def, vrs.Plrs[plr].Ships[idx], idx + 5, card, slot);
                    }
                }
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    if (att > 0 && def > 0) {
                        infotxt = srcName + " increases the attack and defense of their allies.";
                    }
                    if (att == 0 && def > 0) {
                        infotxt = srcName + " increases the defense of their allies.";
                    }
                    if (att > 0 && def == 0) {
                        infotxt = srcName + " increases the attack of their allies.";
                    }
                }
                break;
            }
            case 2053: {
                //Repair itself and lose the same amount of base HP
                int repamnt = abVal;
                // Repair is capped at missing HP, and the base pays exactly the amount repaired:
                // abVal 4 at 6 of 8 repairs 2 and costs 2 base HP. The message still shows abVal.
                if (Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].CurrDef) + repamnt > Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].MaxDef)) {
                    repamnt = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].MaxDef) - Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].CurrDef);
                }
                if (repamnt > 0) {
                    AblFnc.ShipHPupdater(plr, plr, 2, 0, repamnt, card, slot, card, slot);
                    AblFnc.BaseHPupdater(plr, plr, 1, repamnt, card, slot);
                }
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    infotxt = srcName + " repairs " + abVal + " HP.";
                }
                break;
            }
            case 2056:
                //Self destruct to generate x energy of the major race type
                num = vrs.Plrs[plr].DeckMaster[card].MajRace - 1;
                AblFnc.EngStockUpdater(plr, 0, num, abVal);
                // The energy above is added before the exit starts.
                AblFnc.CardExitInit(plr, slot);
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(17);
                    UI.FxInsert(plr, slot, 9 + num);
                    infotxt = srcName + " self-destructs to generate " + abVal + " energy.";
                }
                break;
            case 2060: {
                //Disable the target for one turn, then take a hit from its attack
                if (shield > 0 && TarOwner < 0) {
                    vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 3, shield - 1, -1, -1);
                    shieldTrigger = true;
                    UI.FxInsert(tarplr, tarslt, 18);
                    if (simLvl < 0) {
                        Snd.PlaySnd(16);
                    }
                } else {
                    // The shield only blocks the disable; the counter hit below happens either
                    // way.
                    int unwavering = (int) vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(18);
                    if (unwavering < 0) {
                        vrs.Plrs[tarplr].DeckMaster[tarcrd].CanAttack = false;
                        vrs.Plrs[tarplr].DeckMaster[tarcrd].CanUseActi = false;
                        Proc.GlobalAuraCheck(20, tarplr, tarslt, simLvl);
                        UI.FxInsert(tarplr, tarslt, 6);
                        if (simLvl < 0) {
                            Snd.PlaySnd(16);
                        }
                    }
                }
                // The target's decoded attack strikes back in mode 4 with roles swapped: against
                // the owner's base when the source is a structure, otherwise against the source
                // ship.
                int att = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt);
                if (vrs.Plrs[plr].DeckMaster[card].CrdType == 2) {
                    AblFnc.BaseHPupdater(tarplr, plr, 4, att, tarcrd, tarslt);
                } else {
                    AblFnc.ShipHPupdater(tarplr, plr, 4, 0, att, card, slot, tarcrd, tarslt);
                }
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    if (shieldTrigger) {
                        infotxt = srcName + "'s abilty removes one shield from " + tarName + ".";
                    } else {
                        infotxt = srcName + " disables " + tarName + " for one turn.";
                    }
                }
                break;
            }
            case 2066:
                //Self destruct to repair all allied ships
                AblFnc.CardExitInit(plr, slot);
                // The source exits first; the loop then skips any ship whose play card is marked
                // Dying, so no ship on its way out is repaired.
                for (idx = 0; idx < 7; ++idx) {
                    num = vrs.Plrs[plr].Ships[idx];
                    if (vrs.Plrs[plr].PlayCards[idx + 5].Dying) {
                        num = -1;
                    }
                    if (num >= 0) {
                        AblFnc.ShipHPupdater(plr, plr, 2, 0, abVal, num, idx + 5, card, slot);
                    }
                }
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    infotxt = srcName + " self-destructs to repair its allies.";
                }
                break;
            case 2071:
                //Self: Gain overpower for one turn
                vrs.Plrs[plr].DeckMaster[card].AbilModif(false, 14, 0, -1, -1);
                // Ability 14 was just added and this turn-start buff removes it, limiting it to
                // one turn.
                vrs.Plrs[plr].DeckMaster[card].AddBuff(Card.BFtime_TurnStart, Card.BFtype_RemoveAbil, 14, 0, 0);
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(20);
                    UI.FxInsert(plr, slot, 19);
                    infotxt = srcName + " gains overpower for one turn.";
                }
                break;
            case 2074: {
                //The target player draws x fewer cards next turn
                int dCtr = Msc.RndDecr(vrs.Plrs[tarplr].DrawCard) - abVal;
                // DrawCard is stored encoded; the target's next draw drops by abVal but never
                // below 0, so 3 with abVal 5 becomes 0.
                if (dCtr < 0) {
                    dCtr = 0;
                }
                vrs.Plrs[tarplr].DrawCard = Msc.RndEncr(dCtr);
                vrs.Plrs[plr].DeckMaster[card].AddBuff(Card.BFtime_TurnStart, Card.BFtype_SetStats, 0, 0, 0);
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(42);
                    UI.FxInsert(tarplr, 21, 6);
                    infotxt = srcName + " causes " + vrs.Plrs[tarplr].Name + " to draw fewer cards next turn.";
                }
                break;
            }
            case 2079: {
                //Gain x attack, then drain energy equal to its attack
                AblFnc.ShipHPupdater(plr, plr, 3, abVal, 0, card, slot, card, slot);
                // The attack gain above applies first, so the drain equals the raised attack.
                int engdrain = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].CurrAtt);
                // Major race 9 drains everything from stock index 8. Otherwise the major race
                // stock pays first and index 8 the remainder: attack 5 with a major stock of 3
                // takes 3 from it and 2 from index 8.
                if (vrs.Plrs[plr].DeckMaster[card].MajRace == 9) {
                    AblFnc.EngStockUpdater(plr, 1, 8, engdrain);
                } else {
                    int maineng = Msc.RndDecr(vrs.Plrs[plr].EngStock[vrs.Plrs[plr].DeckMaster[card].MajRace - 1]);
                    if (engdrain >= maineng) {
                        engdrain -= maineng;
                        AblFnc.EngStockUpdater(plr, 1, vrs.Plrs[plr].DeckMaster[card].MajRace - 1, maineng);
                        if (engdrain > 0) {
                            AblFnc.EngStockUpdater(plr, 1, 8, engdrain);
                        }
                    } else {
                        AblFnc.EngStockUpdater(plr, 1, vrs.Plrs[plr].DeckMaster[card].MajRace - 1, engdrain);
                    }
                }
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(18);
                    infotxt = srcName + " drains energy to gain attack.";
                }
                break;
            }
            case 2081:
                //Self destruct to regain its energy costs
                num = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].Eng1Cost);
                // Both costs are decoded before the exit starts; Eng1Cost returns to the major
                // race stock and Eng2Cost to the minor race stock, each only when positive.
                if (num > 0) {
                    AblFnc.EngStockUpdater(plr, 0, vrs.Plrs[plr].DeckMaster[card].MajRace - 1, num);
                }
                idx = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].Eng2Cost);
                if (idx > 0) {
                    AblFnc.EngStockUpdater(plr, 0, vrs.Plrs[plr].DeckMaster[card].MinRace - 1, idx);
                }
                AblFnc.CardExitInit(plr, slot);
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(19);
                    UI.FxInsert(plr, slot, 9 + vrs.Plrs[plr].DeckMaster[card].MajRace - 1);
                    if (idx + num > 0) {
                        infotxt = srcName + " self-destructs to generate energy.";
                    } else {
                        infotxt = srcName + " self-destructs.";
                    }
                }
                break;
            case 2084:
                //Lose base HP to enable itself to attack
                AblFnc.BaseHPupdater(plr, plr, 1, abVal, card, slot);
                // Base HP pays for attacking; immobility, if present, is lifted until the next
                // turn start, as in the structure sacrifice case.
                vrs.Plrs[plr].DeckMaster[card].CanAttack = true;
                if (vrs.Plrs[plr].DeckMaster[card].HasAbilID(7) >= 0) {
                    vrs.Plrs[plr].DeckMaster[card].AbilModif(true, 7, 0, -1, -1);
                    vrs.Plrs[plr].DeckMaster[card].AddBuff(Card.BFtime_TurnStart, Card.BFtype_AddAbil, 7, 0, 0);
                }
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(20);
                    UI.FxInsert(plr, slot, 1);
                    infotxt = srcName + " enables itself to attack.";
                }
                break;
            case 2088: {
                //Copy the stats, races and abilities of the target
                int taratt = 0;
                int tardef = 0;
                // A MercBoss counts at a third of its attack and 15% of its defense, rounded:
                // 30/40 gives 10/6. The source's current stats are moved to the copied values
                // through their differences.
                if (vrs.Plrs[tarplr].DeckMaster[tarcrd].MercBoss) {
                    taratt = (int) Math.round(Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt) * 0.33);
                    tardef = (int) Math.round(Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef) * 0.15);
                } else {
                    taratt = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt);
                    tardef = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef);
                }
                int myatt = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].CurrAtt);
                if (taratt != myatt) {
                    AblFnc.ShipHPupdater(plr, plr, 3, taratt - myatt, 0, card, slot, card, slot);
                }
                int mydef = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].CurrDef);
                if (tardef != mydef) {
                    AblFnc.ShipHPupdater(plr, plr, 3, 0, tardef - mydef, card, slot, card, slot);
                }
                if (vrs.Plrs[tarplr].DeckMaster[tarcrd].MercBoss) {
                    // Max defense is written directly, encoded, while current defense went through
                    // the updater above.
                    tardef = (int) Math.round(Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].MaxDef) * 0.15);
                } else {
                    tardef = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].MaxDef);
                }
                vrs.Plrs[plr].DeckMaster[card].MaxDef = Msc.RndEncr(tardef);
                // Only a target minor race from 1 to 8 changes anything: with the same major race
                // the target's minor race is copied, otherwise the target's major race becomes the
                // source's minor race.
                if (vrs.Plrs[tarplr].DeckMaster[tarcrd].MinRace >= 1 && vrs.Plrs[tarplr].DeckMaster[tarcrd].MinRace <= 8) {
                    if (vrs.Plrs[tarplr].DeckMaster[tarcrd].MajRace == vrs.Plrs[plr].DeckMaster[card].MajRace) {
                        vrs.Plrs[plr].DeckMaster[card].MinRace = vrs.Plrs[tarplr].DeckMaster[tarcrd].MinRace;
                    } else {
                        vrs.Plrs[plr].DeckMaster[card].MinRace = vrs.Plrs[tarplr].DeckMaster[tarcrd].MajRace;
                    }
                }
                // Abilities and activation cost are copied and re-parsed, and the play card's
                // HasActi then follows whatever the copied list provides.
                vrs.Plrs[plr].DeckMaster[card].AbilStr = vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilStr;
                vrs.Plrs[plr].DeckMaster[card].ActiCost = vrs.Plrs[tarplr].DeckMaster[tarcrd].ActiCost;
                vrs.Plrs[plr].DeckMaster[card].ProcAbilString();
                if (vrs.Plrs[plr].DeckMaster[card].HasActi >= 0) {
                    vrs.Plrs[plr].PlayCards[slot].HasActi = true;
                } else {
                    vrs.Plrs[plr].PlayCards[slot].HasActi = false;
                }
                // After copying a MercBoss, ability 19 is set to the current decoded defense, at
                // least 1, when its value is 0 or above that defense; an absent ability 19 stays
                // absent.
                if (vrs.Plrs[tarplr].DeckMaster[tarcrd].MercBoss) {
                    int unwavering = vrs.Plrs[plr].DeckMaster[card].HasAbilID(19);
                    if (unwavering == 0 || unwavering > Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].CurrDef)) {
                        int newval = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].CurrDef);
                        if (newval < 1) {
                            newval = 1;
                        }
                        vrs.Plrs[plr].DeckMaster[card].AbilModif(false, 19, newval, -1, -1);
                    }
                }
                //Redraw card
                if (plr < 4) {
                    if (plr == 0) {
                        Crd.CrdRnd(vrs.Plrs[plr].PlayCards[slot].PreX, vrs.Plrs[plr].PlayCards[slot].PreY, 120, plr * 100 + slot, 6, vrs.BMD[107].Pmap);
                        Cmb.Draw107 = true;
                    }
                    if (plr == 1) {
                        Crd.CrdRnd(vrs.Plrs[plr].PlayCards[slot].PreX, vrs.Plrs[plr].PlayCards[slot].PreY, 120, plr * 100 + slot, 6, vrs.BMD[108].Pmap);
                        Cmb.Draw108 = true;
                    }
                }
                // Ability 0 on the copied list lets the card attack at once.
                if (vrs.Plrs[plr].DeckMaster[card].HasAbilID(0) >= 0) {
                    vrs.Plrs[plr].DeckMaster[card].CanAttack = true;
                }
                // The attack count base comes from ability 11 or 15; with both present the larger
                // wins, with only one present only a positive value is used.
                int MS = vrs.Plrs[plr].DeckMaster[card].HasAbilID(11);
                int RS = vrs.Plrs[plr].DeckMaster[card].HasAbilID(15);
                if (MS >= 0 || RS >= 0) {
                    if (MS >= 0 && RS >= 0) {
                        if (MS > RS) {
                            vrs.Plrs[plr].DeckMaster[card].AttCtrBase = Msc.RndEncr(MS);
                        } else {
                            vrs.Plrs[plr].DeckMaster[card].AttCtrBase = Msc.RndEncr(RS);
                        }
                    } else {
                        if (MS > 0) {
                            vrs.Plrs[plr].DeckMaster[card].AttCtrBase = Msc.RndEncr(MS);
                        }
                        if (RS > 0) {
                            vrs.Plrs[plr].DeckMaster[card].AttCtrBase = Msc.RndEncr(RS);
                        }
                    }
                }
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(41);
                    infotxt = srcName + " copies the stats and abilities of " + tarName + ".";
                }
                break;
            }
            case 2089: {
                //Cloak the cheapest ship in the owner's hand
                int ctr = 0;
                if (vrs.Plrs[plr].HandCtr() > 0) {
                    int sctr = 0;
                    int Hcrd = -1;
                    int cost = 999;
                    // Finds the ship (CrdType 1) in hand with the lowest decoded Eng1Cost +
                    // Eng2Cost; ties keep the first one found because the test is strict.
                    for (idx = 0; idx < vrs.Plrs[plr].HandCtr(); ++idx) {
                        num = vrs.Plrs[plr].Hand[idx];
                        if (num >= 0 && vrs.Plrs[plr].DeckMaster[num].CrdType == 1) {
                            sctr++;
                            int cst = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[num].Eng1Cost) + Msc.RndDecr(vrs.Plrs[plr].DeckMaster[num].Eng2Cost);
                            if (cst < cost) {
                                cost = cst;
                                Hcrd = idx;
                            }
                        }
                    }
                    if (Hcrd >= 0 && sctr > 0 && vrs.Plrs[plr].Hand[Hcrd] >= 0) {
                        ctr = 1;
                        // The chosen hand card gains ability 17. Only player 0's hand is redrawn,
                        // on a three-column grid of 154-pixel cells: hand index 4 sits at x 156, y
                        // 156.
                        vrs.Plrs[plr].DeckMaster[vrs.Plrs[plr].Hand[Hcrd]].AbilModif(false, 17, 0, -1, -1);
                        if (plr == 0) {
                            Crd.CrdRnd(2 + Hcrd % 3 * 154, 2 + (int) Math.floor(Hcrd / 3.0) * 154, 150, Hcrd, 5, vrs.BMD[106].Pmap);
                            Cmb.Draw106 = true;
                        }
                    }
                }
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    if (ctr > 0) {
                        Snd.PlaySnd(41);
                    }
                    UI.FxInsert(plr, 21, 18);
                    if (ctr == 0) {
                        infotxt = srcName + " its ability has no effect.";
                    } else {
                        infotxt = srcName + " cloaks a ship in its owner's hand.";
                    }
                }
                break;
            }
            case 2093: {
                //Scrap the top cards of the owner's deck to generate major race energy
                int eng = (int) Math.floor(abVal * 0.1);
                // Tens digit is energy and units digit the number of cards scrapped: 32 scraps 2
                // and gives 3 energy. A deck with too few cards cancels everything and reports no
                // effect.
                int crds = abVal % 10;
                if (vrs.Plrs[plr].DeckCtr() >= crds) {
                    for (num = 0; num < crds; ++num) {
                        // Each card moves from the deck top onto the scrap top, one at a time.
                        idx = vrs.Plrs[plr].Deck[vrs.Plrs[plr].DeckCtr() - 1];
                        vrs.Plrs[plr].SetDeckCtr(vrs.Plrs[plr].DeckCtr() - 1);
                        vrs.Plrs[plr].Scrap[vrs.Plrs[plr].ScrapCtr()] = idx;
                        vrs.Plrs[plr].SetScrapCtr(vrs.Plrs[plr].ScrapCtr() + 1);
                    }
                    if (plr < 4) {
                        Crd.ScrapRnd(plr);
                    }
                    num = vrs.Plrs[plr].DeckMaster[card].MajRace - 1;
                    AblFnc.EngStockUpdater(plr, 0, num, eng);
                    UI.FxInsert(plr, slot, 9 + num);
                    UI.FxInsert(plr, 21, 6);
                    if (simLvl < 0) {
                        Snd.PlaySnd(1);
                    }
                    if (simLvl < 0) {
                        Snd.PlaySnd(17);
                    }
                    // Unlike 2105, aura event 21 is raised once for the whole batch rather than
                    // per card.
                    Proc.GlobalAuraCheck(21, plr, 99, simLvl);
                } else {
                    eng = 0;
                }
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    if (eng == 0) {
                        infotxt = srcName + "'s abilty has no effect.";
                    } else {
                        infotxt = srcName + " generates " + eng + " energy.";
                    }
                }
                break;
            }
            case 2094:
                //Stop attacking to lower the defense of the opposing ship in the same slot
                vrs.Plrs[plr].DeckMaster[card].CanAttack = false;
                UI.FxInsert(plr, slot, 6);
                if (simLvl < 0) {
                    Snd.PlaySnd(16);
                }
                // The affected ship is the opposing one in the same column, not the chosen target;
                // an empty opposite slot gives no effect.
                if (vrs.Plrs[tarplr].Ships[slot - 5] >= 0) {
                    tarcrd = vrs.Plrs[tarplr].Ships[slot - 5];
                    if (shield > 0 && TarOwner < 0) {
                        vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 3, shield - 1, -1, -1);
                        if (simLvl < 0) {
                            vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                            infotxt = srcName + "'s abilty removes one shield from " + tarName + ".";
                        }
                        break;
                    }
                    // Lowers that ship's defense by abVal as a stat change; the play slot passed
                    // is the shared column slot.
                    AblFnc.ShipHPupdater(plr, tarplr, 3, 0, -abVal, tarcrd, slot, card, slot);
                    if (simLvl < 0) {
                        vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                        infotxt = srcName + " lowers the defense of " + tarName + ".";
                    }
                    break;
                }
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    infotxt = srcName + " its abilty has no effect.";
                }
                break;
            case 2095: {
                //Generate x energy of the target's major race type
                int rc = vrs.Plrs[tarplr].DeckMaster[tarcrd].MajRace - 1;
                // Energy follows the target's major race, not the source's.
                AblFnc.EngStockUpdater(plr, 0, rc, abVal);
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    UI.FxInsert(plr, slot, 9 + rc);
                    Snd.PlaySnd(17);
                    infotxt = srcName + " generates " + abVal + " energy.";
                }
                break;
            }
            case 2097: {
                //Gain or boost the energy generating ability (1203), raising the activation cost
                int ab1203 = vrs.Plrs[plr].DeckMaster[card].HasAbilID(1203);
                int NewVal = 0;
                // Tens digit is added to ability 1203, or starts it when 0 or absent, and units
                // digit to the activation cost: 21 with no 1203 gives 1203 at 2 and cost +1.
                if (ab1203 <= 0) {
                    NewVal = (int) Math.floor(abVal * 0.1);
                } else {
                    NewVal = ab1203 + (int) Math.floor(abVal * 0.1);
                }
                vrs.Plrs[plr].DeckMaster[card].AbilModif(false, 1203, NewVal, -1, -1);
                if (abVal % 10 > 0) {
                    vrs.Plrs[plr].DeckMaster[card].ActiCost = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].ActiCost) + abVal % 10);
                }
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    UI.FxInsert(plr, slot, 9 + vrs.Plrs[plr].DeckMaster[card].MajRace - 1);
                    Snd.PlaySnd(19);
                    if (ab1203 <= 0) {
                        infotxt = srcName + " gains an energy generating ability.";
                    } else {
                        infotxt = srcName + " boosts its energy generating ability.";
                    }
                }
                break;
            }
            case 2098: {
                //Add x energy to every lowest energy stock
                int lowest = 99999;
                // Finds the lowest decoded stock among 0-7; the next loop adds abVal to every
                // stock at that level.
                for (idx = 0; idx < 8; ++idx) {
                    if (Msc.RndDecr(vrs.Plrs[plr].EngStock[idx]) < lowest) {
                        lowest = Msc.RndDecr(vrs.Plrs[plr].EngStock[idx]);
                    }
                }
                num = 0;
                // Ties all gain: three stocks at 0 with abVal 2 report 6 energy.
                for (idx = 0; idx < 8; ++idx) {
                    if (Msc.RndDecr(vrs.Plrs[plr].EngStock[idx]) == lowest) {
                        AblFnc.EngStockUpdater(plr, 0, idx, abVal);
                        num += abVal;
                    }
                }
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    Snd.PlaySnd(17);
                    UI.FxInsert(plr, slot, 17);
                    infotxt = srcName + " generates " + num + " energy.";
                }
                break;
            }
            case 2099: {
                //Gain attack and lose defense
                int att = (int) Math.floor(abVal * 0.1);
                // Tens digit is attack gained and units digit defense lost: 31 gives +3/-1.
                int def = -(abVal % 10);
                AblFnc.ShipHPupdater(plr, plr, 3, att, def, card, slot, card, slot);
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    infotxt = srcName + " gains " + att + " attack and loses " + -def + " defense.";
                }
                break;
            }
            case 2103: {
                //Draw a card if the owner's hand is empty
                int hctr = vrs.Plrs[plr].HandCtr();
                // Only an empty hand draws; the deck top goes into Hand[0] and its deck entry is
                // cleared.
                if (hctr == 0) {
                    if (vrs.Plrs[plr].DeckCtr() > 0) {
                        vrs.Plrs[plr].Hand[vrs.Plrs[plr].HandCtr()] = vrs.Plrs[plr].Deck[vrs.Plrs[plr].DeckCtr() - 1];
                        vrs.Plrs[plr].Deck[vrs.Plrs[plr].DeckCtr() - 1] = -1;
                        vrs.Plrs[plr].SetDeckCtr(vrs.Plrs[plr].DeckCtr() - 1);
                        int h = vrs.Plrs[plr].HandCtr();
                        // A live human player gets the hand animation and redraw, and this path
                        // does not raise HandCtr itself; AI or simulated players have HandCtr
                        // raised directly.
                        if (!vrs.Plrs[plr].AI && simLvl < 0) {
                            CmbFnc.HandAnimInit();
                            Crd.CrdRnd(2 + h % 3 * 154, 2 + (int) Math.floor(h / 3.0) * 154, 150, h, 5, vrs.BMD[106].Pmap);
                            Cmb.Draw106 = true;
                        } else {
                            vrs.Plrs[plr].SetHandCtr(h + 1);
                        }
                    } else {
                        // An empty deck marks hctr -1 so the message reports no effect.
                        hctr = -1;
                    }
                }
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    if (hctr == 0) {
                        Snd.PlaySnd(2);
                    }
                    if (hctr == 0) {
                        infotxt = srcName + " draws a card.";
                    } else {
                        infotxt = srcName + " its abilty has no effect.";
                    }
                }
                break;
            }
            case 2104: {
                //Deal damage to the target and raise its own immobile value
                int dam = (int) Math.floor(abVal * 0.1);
                // Tens digit is damage and units digit the immobile value for ability 7.
                int immob = vrs.Plrs[plr].DeckMaster[card].HasAbilID(7);
                int newImmob = abVal % 10;
                // The value is raised only when below the new one and not 0; an absent ability
                // (-1) is added. Worked: abVal 32 with no ability 7 deals 3 and adds immobile 2.
                if (immob != 0 && immob < newImmob) {
                    vrs.Plrs[plr].DeckMaster[card].AbilModif(false, 7, newImmob, -1, -1);
                }
                UI.FxInsert(plr, slot, 6);
                AblFnc.ShipHPupdater(plr, tarplr, 0, 0, dam, tarcrd, tarslt, card, slot);
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    infotxt = srcName + " deals " + dam + " damage to " + tarName + ".";
                    Snd.PlaySnd(16);
                }
                break;
            }
            case 2105:
                //Scrap the top x cards of the target player's deck
                if (vrs.Plrs[tarplr].DeckCtr() < abVal) {
                    // abVal is clamped to the target's deck size; an empty deck skips the loop and
                    // reports no effect.
                    abVal = vrs.Plrs[tarplr].DeckCtr();
                }
                if (abVal > 0) {
                    for (num = 0; num < abVal; ++num) {
                        idx = vrs.Plrs[tarplr].Deck[vrs.Plrs[tarplr].DeckCtr() - 1];
                        vrs.Plrs[tarplr].SetDeckCtr(vrs.Plrs[tarplr].DeckCtr() - 1);
                        vrs.Plrs[tarplr].Scrap[vrs.Plrs[tarplr].ScrapCtr()] = idx;
                        vrs.Plrs[tarplr].SetScrapCtr(vrs.Plrs[tarplr].ScrapCtr() + 1);
                        // Aura event 21 is raised after each card is scrapped.
                        Proc.GlobalAuraCheck(21, tarplr, 99, simLvl);
                    }
                    if (tarplr < 4) {
                        Crd.ScrapRnd(tarplr);
                    }
                    // The messages in this case are set without a simulation check.
                    if (abVal == 1) {
                        infotxt = srcName + " scraps the top card of " + vrs.Plrs[tarplr].Name_POS + " deck.";
                    } else {
                        infotxt = srcName + " scraps the top " + abVal + " cards of " + vrs.Plrs[tarplr].Name_POS + " deck.";
                    }
                    UI.FxInsert(tarplr, 21, 6);
                    if (simLvl < 0) {
                        Snd.PlaySnd(1);
                    }
                    break;
                }
                infotxt = srcName + " its ability has no effect.";
                break;
            case 2106: {
                //Destroy up to x random opposing ships
                int destr = abVal;
                // destr is clamped to the opposing ship count, and every random pick of an
                // occupied index uses one up; a ship with ability 18 survives its pick but still
                // counts.
                if (destr > vrs.Plrs[tarplr].ShipCtr()) {
                    destr = vrs.Plrs[tarplr].ShipCtr();
                }
                int ctr = destr;
                while (destr > 0) {
                    num = Cups.Prandom(0, 7, simLvl);
                    if (vrs.Plrs[tarplr].Ships[num] >= 0) {
                        int unwavering = vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[num]].HasAbilID(18);
                        if (unwavering < 0) {
                            AblFnc.CardExitInit(tarplr, num + 5);
                        }
                        destr--;
                    }
                }
                // ctr is the clamped number of picks, not the number of ships removed.
                if (ctr > 0) {
                    infotxt = srcName + " destroys " + ctr + " opposing ships.";
                } else {
                    infotxt = srcName + " its ability has no effect.";
                }
                break;
            }
            case 2107: {
                //Destroy the target if its defense is below x plus this card's attack
                int tardef = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef);
                // Ends with no effect when target defense is at least abVal plus own attack: abVal
                // 2 and attack 3 destroy a defense 4 target but not a defense 5 one.
                if (tardef >= abVal + Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].CurrAtt)) {
                    if (simLvl < 0) {
                        vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                        infotxt = srcName + " its abilty has no effect.";
                    }
                    break;
                }
                // Past the threshold the source gains abilities 12 and 7, even if ability 18 then
                // protects the target.
                vrs.Plrs[plr].DeckMaster[card].AbilModif(false, 12, 0, -1, -1);
                vrs.Plrs[plr].DeckMaster[card].AbilModif(false, 7, 0, -1, -1);
                UI.FxInsert(plr, slot, 6);
                if (simLvl < 0) {
                    Snd.PlaySnd(16);
                }
                int unwavering = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(18);
                if (unwavering >= 0) {
                    if (simLvl < 0) {
                        vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                        infotxt = srcName + " its abilty has no effect.";
                    }
                    break;
                }
                AblFnc.CardExitInit(tarplr, tarslt);
                if (simLvl < 0) {
                    vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650 * Cups.CombatAnimModif;
                    infotxt = srcName + " destroys " + vrs.Plrs[tarplr].DeckMaster[tarcrd].Name + ".";
                }
                break;
            }

            default:
                // An ID without a case only writes a trace; infotxt stays empty.
                Util.Trace("ERROR ", "ACTI ABIL HANDLER COULD NOT HANDLE ABIL ID " + abil + " (p=" + plr + ",c=" + card + ",s=" + slot + ")");
                break;
        }
        //Info Overlay and combat list update
        if (simLvl < 0) {
            // The popup appears only when the acting player is not 0, while every live resolution
            // is added to the combat log; simulations show and log nothing.
            if (vrs.ActPlr != 0) {
                Cmb.InfoPopup(infotxt);
            }
            Cups.ComLogUpdate("<tabs>" + infotxt);
        }
    }
}

/*
 * Resolves one activated card ability for a player: ActionABs decodes the target, maps variant
 * ability IDs onto a shared handler, changes the shared Plrs data, and finally reports a message.
 * Each block of four player indices forms one game, and most sound and animation calls run only
 * for the live block (simLvl below 0). Targets arrive as player * 100 + slot, where slots 0-4 are
 * structures and 5-11 are ships, and a negative value picks the default opponent. Damage, repair
 * and stat changes go through ShipHPupdater and BaseHPupdater, energy goes through
 * EngStockUpdater, and removal from play goes through CardExitInit. Stored numbers are read with
 * RndDecr and written back with RndEncr, and many abilities split abVal into tens and units
 * digits.
 */
package net.torlenix.hd3.abl;

import static net.torlenix.hd3.Cups.Prandom;
import static net.torlenix.hd3.Msc.RndDecr;
import static net.torlenix.hd3.Msc.RndEncr;
import static net.torlenix.hd3.abl.AblFnc.BaseHPupdater;
import static net.torlenix.hd3.abl.AblFnc.CardExitInit;
import static net.torlenix.hd3.abl.AblFnc.EngStockUpdater;
import static net.torlenix.hd3.abl.AblFnc.ShipHPupdater;
import static net.torlenix.hd3.abl.Proc.GlobalAuraCheck;
import static net.torlenix.hd3.rdr.Crd.ScrapRnd;
import static net.torlenix.hd3.vrs.ActPlr;
import static net.torlenix.hd3.vrs.BMD;
import static net.torlenix.hd3.vrs.BtmPlr;
import static net.torlenix.hd3.vrs.Plrs;
import static net.torlenix.hd3.vrs.SimOpp;
import static net.torlenix.hd3.vrs.TopPlr;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Snd;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.fnc.CmbFnc;
import net.torlenix.hd3.rdr.Cmb;
import net.torlenix.hd3.rdr.Crd;
import net.torlenix.hd3.rdr.UI;
import net.torlenix.hd3.rdr.Util;

/**
 * Has no fields of its own; every effect lands in the imported static game data such as Plrs,
 * ActPlr and SimOpp.
 */
public class Action {

	/**
	 * p is the acting player index and c the played card's index in Plrs[p].DeckMaster. s is
	 * passed on only to a few mode 1 BaseHPupdater calls and to the error trace. ts is the encoded
	 * target, abID the ability, and abVal its strength. abVal is sometimes capped in place before
	 * it is used as a loop count.
	 */
	public static void ActionABs(int p, int c, int s, int ts, int abID, int abVal) {

		int i = 0, j = 0;
		int tarplr;
		int abil = abID;
		int eng, att, def;
		int cardID;
		int crdctr;
		int majrace, minrace, majeng, mineng;
		int rnd;

		int crrrace, vsrace, vsamnt;
		int dam;
		int rep;
		int valctr;

		// tarcrd stays -1 unless ts names slot 0-11, so handlers that index DeckMaster[tarcrd]
		// depend on being given a card slot.
		int tarcrd = -1, tarslt;
		// The default of -1 makes every shield > 0 test fail when no card is targeted.
		int shield = -1;
		boolean cloaked;
		boolean shieldTrigger;
		int TarOwner;
		String PlrPlaysName;
		String infotxt;

		// An empty infotxt at the end means nothing is shown or logged, so a handler that never
		// sets it stays silent.
		infotxt = "";
		cloaked = false;
		shieldTrigger = false;
		TarOwner = 0;

		// players 0-3 are the live game (simLvl < 0), higher indices belong to simulation levels
		int simLvl = (int) Math.floor(p / 4.0f) - 1;
		// Poff is the first player index of p's block of four. p = 2 gives simLvl -1 and Poff 0,
		// while p = 6 gives simLvl 0 and Poff 4. Loops over Poff to Poff + 3 therefore stay inside
		// the acting player's game.
		int Poff = 4 + (simLvl * 4);

		// With no explicit target, the live game takes whichever of BtmPlr and TopPlr p is not,
		// and a simulation level takes its SimOpp entry.
		if (ts < 0) {
			if (simLvl < 0) {
				if (p == BtmPlr) {
					tarplr = TopPlr;
				} else {
					tarplr = BtmPlr;
				}
			} else {
				tarplr = SimOpp[simLvl];
			}
		} else {
			// ts = 105 gives tarplr 1, and the remainder below gives slot 5.
			tarplr = (int) Math.floor(ts / 100.0f);
		}

		// Teams are compared against ActPlr, not p, and tarplr % 4 maps a simulated index onto its
		// live seat, so tarplr 5 is checked as Plrs[1]. The result is 1 for an ally and -1 for an
		// opposing player.
		if (Plrs[tarplr % 4].Team == Plrs[ActPlr].Team) {
			TarOwner = 1;
		} else {
			TarOwner = -1;
		}

		// Targeting the active player's own side gives 0, so every shield check that needs
		// TarOwner < 0 leaves own cards alone.
		if (tarplr % 4 == ActPlr) {
			TarOwner = 0;
		}

		// Java's % keeps the sign, so ts = -1 gives tarslt -1 and skips the card lookup. Slots
		// 5-11 map to ship indices 0-6, so ts 108 reads Ships[3].
		tarslt = ts % 100;
		String tarName = "";
		if (tarslt >= 0) {
			if (tarslt >= 0 && tarslt <= 4) {
				tarcrd = Plrs[tarplr].Structs[tarslt];
			}
			if (tarslt >= 5 && tarslt <= 11) {
				tarcrd = Plrs[tarplr].Ships[tarslt - 5];
			}

			if (tarslt >= 0 && tarslt <= 11) {
				// The checks in this method treat a negative HasAbilID result as the ability being
				// absent. The shield handlers strip one point by rewriting ability 3 with shield -
				// 1.
				shield = Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(3);
				// A card with ability 17 shows a generic name to opposing players and to AI
				// actors. The real name is filled in only when the card lacks ability 17.
				if (Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(17) >= 0) {
					if (TarOwner == -1 || Plrs[p].AI) {
						cloaked = true;
						if (tarslt >= 0 && tarslt <= 4) {
							tarName = "a cloaked structure";
						}
						if (tarslt >= 5 && tarslt <= 11) {
							tarName = "a cloaked ship";
						}
					}
				} else {
					tarName = Plrs[tarplr].DeckMaster[tarcrd].Name;
				}
			}
		}

		// PlrPlaysName starts every message below.
		PlrPlaysName = Plrs[p].Name + " plays " + Plrs[p].DeckMaster[c].Name;

		// variant abilities share the handler of a base ability
		if (abID == 2405) {
			abil = 2404;
		}
		if (abID == 2427) {
			abil = 2412;
		}
		if (abID == 2429) {
			abil = 2404;
		}
		if (abID == 2430) {
			abil = 2406;
		}
		if (abID == 2431) {
			abil = 2409;
		}
		if (abID == 2433) {
			abil = 2400;
		}
		if (abID == 2434) {
			abil = 2421;
		}
		if (abID == 2442) {
			abil = 2412;
		}
		if (abID == 2445) {
			abil = 2400;
		}
		if (abID == 2454) {
			abil = 2414;
		}
		if (abID == 2455) {
			abil = 2412;
		}
		if (abID == 2456) {
			abil = 2404;
		}
		if (abID == 2463) {
			abil = 2461;
		}
		if (abID == 2464) {
			abil = 2409;
		}
		if (abID == 2469) {
			abil = 2412;
		}
		if (abID == 2479) {
			abil = 2416;
		}
		if (abID == 2480) {
			abil = 2443;
		}
		if (abID == 2482) {
			abil = 2444;
		}
		if (abID == 2483) {
			abil = 2444;
		}
		if (abID == 2485) {
			abil = 2416;
		}
		if (abID == 2487) {
			abil = 2400;
		}
		if (abID == 2489) {
			abil = 2414;
		}
		if (abID == 2491) {
			abil = 2404;
		}
		if (abID == 2501) {
			abil = 2400;
		}
		if (abID == 2504) {
			abil = 2409;
		}
		if (abID == 2507) {
			abil = 2407;
		}
		if (abID == 2509) {
			abil = 2414;
		}

		// abil picks the case and abID still separates the variants inside it. A variant mapped
		// above that is never tested by its own ID behaves exactly like its base ability, as 2463,
		// 2480 and 2507 do.
		switch (abil) {

		case 2400:
			// damage the target ship; variants add stocked energy or also hit the base

			dam = abVal;

			// These two variants add the acting player's stocked energy for the card's races
			// without spending it. Race 9 sums all eight stocks; otherwise the major race stock
			// counts, plus the minor one when MinRace is 1-8. For example, abVal 2 with stocks 3
			// and 4 gives 9, which 2501 halves up to 5.
			if (abID == 2445 || abID == 2501) {
				if (Plrs[p].DeckMaster[c].MajRace == 9) {
					for (i = 0; i < 8; i++) {
						dam = dam + RndDecr(Plrs[p].EngStock[i]);
					}
				} else {
					dam = dam + RndDecr(Plrs[p].EngStock[Plrs[p].DeckMaster[c].MajRace - 1]);
					if (Plrs[p].DeckMaster[c].MinRace >= 1 && Plrs[p].DeckMaster[c].MinRace <= 8) {
						dam = dam + RndDecr(Plrs[p].EngStock[Plrs[p].DeckMaster[c].MinRace - 1]);
					}
				}

				if (abID == 2501) {
					dam = (int) Math.ceil(dam * 0.5);
				}

			}

			if (abID == 2487) {
				// 2487 uses tens as damage and units as major race energy, so abVal 32 deals 3 and
				// gains 2.
				dam = (int) Math.floor(abVal * 0.1);
				j = Plrs[p].DeckMaster[c].MajRace - 1;
				EngStockUpdater(p, 0, j, abVal % 10);
				if (simLvl < 0) {
					Snd.PlaySnd(17);
				}
			}

			// Mode 0 is the damage mode, as the BaseHPupdater comments below list. The played card
			// c is passed along with the target card and slot.
			ShipHPupdater(p, tarplr, 0, 0, dam, tarcrd, tarslt, c, -1);

			if (abID == 2433) {
				// The extra base hit for 2433 goes to the default opponent, chosen the same way as
				// for a negative ts.
				int baseTar = 0;

				if (simLvl < 0) {
					if (p == BtmPlr) {
						baseTar = TopPlr;
					} else {
						baseTar = BtmPlr;
					}
				} else {
					baseTar = SimOpp[simLvl];
				}

				BaseHPupdater(p, // updating side
						baseTar, // player to update
						0, // update type {0=basedmg | 1=apc/conv | 2=repair |
							// 3=hpmod}
						dam, // update amount
						c, -1);

				infotxt = PlrPlaysName + " and deals " + dam + " damage to " + tarName + " and to " + Plrs[tarplr].Name + ".";
			} else {
				if (abID == 2487) {
					infotxt = PlrPlaysName + " and deals " + dam + " damage to " + tarName + " and gains energy.";
				} else {
					infotxt = PlrPlaysName + " and deals " + dam + " damage to " + tarName + ".";
				}
			}

			break;

		case 2401:
			// disable the target, or strip one shield from an enemy

			if (TarOwner < 0 && shield > 0) {
				Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 3, shield - 1, -1, -1);
				shieldTrigger = true;
				if (simLvl < 0) {
					Snd.PlaySnd(16);
				}
			} else {

				// A card with ability 18 keeps its attack and activation; the message below is
				// chosen only by shieldTrigger.
				int unwavering = Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(18);
				if (unwavering < 0) {

					Plrs[tarplr].DeckMaster[tarcrd].CanAttack = false;
					Plrs[tarplr].DeckMaster[tarcrd].CanUseActi = false;
					// GlobalAuraCheck is given event 20 and the disabled slot, so aura handling
					// can react to the disable.
					GlobalAuraCheck(20, tarplr, tarslt, simLvl);
					UI.FxInsert(tarplr, tarslt, 6);

					if (simLvl < 0) {
						Snd.PlaySnd(16);
					}
				}
			}

			if (shieldTrigger) {
				infotxt = PlrPlaysName + " and removes one shield from " + tarName + ".";
			} else {
				infotxt = PlrPlaysName + " and disables " + tarName + ".";
			}

			break;

		case 2402:
			// tens: energy gained, units: base energy generation gained

			i = (int) Math.floor(abVal * 0.1);
			j = Plrs[p].DeckMaster[c].MajRace - 1;
			EngStockUpdater(p, 0, j, i);
			if (simLvl < 0) {
				Snd.PlaySnd(19);
			}

			i = abVal % 10;
			Plrs[p].BaseEng[j] = RndEncr(RndDecr(Plrs[p].BaseEng[j]) + i);
			UI.FxInsert(p, 21, 9 + j);

			infotxt = PlrPlaysName + " and gains " + (int) Math.floor(abVal * 0.1f) + " energy " + "and " + (abVal % 10) + " base energy generation.";

			break;

		case 2403:
			// allow all own ships to attack

			for (i = 0; i < 7; i++) {
				if (Plrs[p].Ships[i] >= 0) {
					Plrs[p].DeckMaster[Plrs[p].Ships[i]].CanAttack = true;
					UI.FxInsert(p, i + 5, 1);
				}
			}
			if (simLvl < 0) {
				Snd.PlaySnd(20);
			}
			infotxt = PlrPlaysName + " and enables all their ships to attack.";

			break;

		case 2404:
			// boost attack/defense of the target, or strip one shield from an enemy

			if (shield > 0 && TarOwner < 0) {
				Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 3, shield - 1, -1, -1);
				infotxt = PlrPlaysName + " and removes one shield from " + tarName + ".";
				UI.FxInsert(tarplr, tarslt, 18);
			} else {
				// Tens are the attack change and units the defense change, so abVal 21 gives +2 /
				// +1.
				att = (int) Math.floor(abVal * 0.1);
				def = abVal % 10;

				if (abID == 2456) {
					// 2456 turns the defense part into a loss, capped so the target keeps at least
					// 1. With CurrDef 3 and def 5, def is capped at 2 and applied as -2.
					if (def > RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrDef) - 1) {
						def = RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrDef) - 1;
					}
					def = -def;
				}

				if (abID == 2491) {
					// 2491 ignores abVal and uses the acting player's hand size for both stats.
					att = Plrs[p].HandCtr();
					def = att;
				}

				// Mode 3 applies att and def as signed changes; the handlers below pass negative
				// values to lower stats.
				ShipHPupdater(p, tarplr, 3, att, def, tarcrd, tarslt, c, -1);

				if (abID == 2405) {
					// 2405 then repairs through mode 2 by the full MaxDef, read after the mode 3
					// call.
					def = RndDecr(Plrs[tarplr].DeckMaster[tarcrd].MaxDef);
					ShipHPupdater(p, tarplr, 2, 0, def, tarcrd, tarslt, c, -1);
				}
				if (abID == 2429) {
					// 2429 also sends half of 2 * att + def, rounded up, to mode 1 of p's base
					// together with s. With att 2 and def 1 the amount is 3.
					BaseHPupdater(p, // updating side
							p, // player to update
							1, // update type {0=basedmg | 1=apc/conv |
								// 2=repair | 3=hpmod}
							(int) Math.ceil(((2 * att) + def) * 0.5), // update
							// amount
							c, s);
				}

				// Only positive values are reported, so the negative defense of 2456 never appears
				// as a change. With nothing positive, the message says there was no effect.
				if (att > 0 && def > 0) {
					infotxt = PlrPlaysName + " and increases the attack and defense of " + tarName + ".";
				} else if (att > 0) {
					infotxt = PlrPlaysName + " and increases the attack of " + tarName + ".";
				} else if (def > 0) {
					infotxt = PlrPlaysName + " and increases the defense of " + tarName + ".";
				} else {
					infotxt = PlrPlaysName + ", it has no effect.";
				}
			}

			break;

		case 2406:
			// damage all ships of the target player

			dam = Plrs[tarplr].ShipCtr() + abVal;
			if (abID == 2430) {
				// 2430 uses tens for ship damage and units for base damage, so 24 deals 2 per ship
				// and 4 to the base. The base is hit only when dam is positive.
				dam = (int) Math.floor(abVal * 0.1);
			}

			if (dam > 0) {
				for (i = 0; i < 7; i++) {
					if (Plrs[tarplr].Ships[i] >= 0) {
						ShipHPupdater(p, tarplr, 0, 0, dam, Plrs[tarplr].Ships[i], i + 5, c, -1);
					}
				}
				if (abID == 2430) {
					BaseHPupdater(p, tarplr, 0, abVal % 10, c, -1);
				}

				if (abID == 2430) {
					infotxt = PlrPlaysName + " and deals " + dam + " damage to all opposing ships and " + (abVal % 10) + " to opposing base.";
				} else {
					infotxt = PlrPlaysName + " and deals " + dam + " damage to all opposing ships.";
				}
			} else {
				infotxt = PlrPlaysName + ", it has no effect.";
			}

			break;

		case 2407:
			// destroy the target unless it is unwavering

			int unwavering = Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(18);
			if (unwavering >= 0) {
				infotxt = PlrPlaysName + ", it has no effect.";
			} else {
				CardExitInit(tarplr, tarslt);
				infotxt = PlrPlaysName + " and destroys " + tarName + ".";
			}

			break;

		case 2408:
			// own ship hits the opposing base directly

			dam = RndDecr(Plrs[p].DeckMaster[tarcrd].CurrAtt);

			int defopp = 0;
			if (simLvl < 0) {
				if (p == BtmPlr) {
					defopp = TopPlr;
				} else {
					defopp = BtmPlr;
				}
			} else {
				defopp = SimOpp[simLvl];
			}

			// tarcrd and tarslt fill the last two arguments that other calls fill with c and -1 or
			// s.
			BaseHPupdater(p, // updating side
					defopp, // player to update
					0, // update type {0=basedmg | 1=apc/conv | 2=repair |
						// 3=hpmod}
					dam, // update amount
					tarcrd, tarslt);

			// Ability 7 is granted now, and a turn-start buff is queued that removes ability 7
			// again, so the grant lasts only until that buff fires.
			Plrs[p].DeckMaster[tarcrd].AbilModif(false, 7, 0, -1, -1);
			Plrs[p].DeckMaster[tarcrd].AddBuff(Card.BFtime_TurnStart, Card.BFtype_RemoveAbil, 7, 0, 0);

			if (simLvl < 0) {
				Snd.PlaySnd(16);
			}
			UI.FxInsert(p, tarslt, 6);
			infotxt = PlrPlaysName + " and enables " + tarName + " to attack the opposing base.";

			break;

		case 2409:
			// variant effect, then draw a card if possible

			if (abID == 2409) {
				// When the target player holds more cards than p, p gains abVal major race energy.
				// The shared draw at the end of this case still runs in both branches.
				if (Plrs[tarplr].HandCtr() > Plrs[p].HandCtr()) {
					j = Plrs[p].DeckMaster[c].MajRace - 1;
					EngStockUpdater(p, 0, j, abVal);
					infotxt = PlrPlaysName + " and gains " + abVal + " energy.";
					if (simLvl < 0) {
						Snd.PlaySnd(17);
					}
				} else {
					// Messages are chosen before the draw using the same deck and hand limits, so
					// they describe what the draw below will do.
					if (Plrs[p].DeckCtr() > 0 && Plrs[p].HandCtr() < 8) {
						infotxt = PlrPlaysName + " and draws a card.";
					} else {
						infotxt = PlrPlaysName + ", it has no effect.";
					}
				}
			}

			if (abID == 2431) {
				BaseHPupdater(p, // updating side
						p, // player to update
						3, // update type {0=basedmg | 1=apc/conv | 2=repair |
							// 3=hpmod}
						abVal, // update amount
						c, -1);

				if (Plrs[p].DeckCtr() > 0 && Plrs[p].HandCtr() < 8) {
					infotxt = PlrPlaysName + ", increases their base HP and draws a card.";
				} else {
					infotxt = PlrPlaysName + " and increases their base HP.";
				}
			}

			if (abID == 2464) {
				BaseHPupdater(p, // updating side
						p, // player to update
						2, // update type {0=basedmg | 1=apc/conv | 2=repair |
							// 3=hpmod}
						abVal, // update amount
						c, -1);

				if (Plrs[p].DeckCtr() > 0 && Plrs[p].HandCtr() < 8) {
					infotxt = PlrPlaysName + ", repairs their base and draws a card.";
				} else {
					infotxt = PlrPlaysName + " and repairs their base HP.";
				}
			}

			if (abID == 2504) {
				// 2504 gives ability 17 to the current top deck card unless its CrdType is 3. The
				// draw at the end of the case takes that same card when the hand has room.
				boolean drawn = false;
				int sCtr = 0;
				if (Plrs[p].DeckCtr() > 0) {
					drawn = true;
					j = Plrs[p].Deck[Plrs[p].DeckCtr() - 1];
					if (Plrs[p].DeckMaster[j].CrdType != 3) {
						Plrs[p].DeckMaster[j].AbilModif(false, 17, 0, -1, -1);
					}
				}
				if (abVal > 0) {
					for (i = 0; i < 7; i++) {
						j = Plrs[p].Ships[i];
						if (j >= 0) {
							sCtr++;
							int sld = Plrs[p].DeckMaster[j].HasAbilID(3);
							// Ships with no or zero ability 3 get abVal shields; others add abVal,
							// so 2 shields with abVal 1 become 3.
							if (sld <= 0) {
								sld = abVal;
							} else {
								sld = sld + abVal;
							}
							Plrs[p].DeckMaster[j].AbilModif(false, 3, sld, -1, -1);
						}
					}
				}
				if (drawn && sCtr > 0) {
					infotxt = PlrPlaysName + ", draws a card and shields their ships.";
				} else if (drawn) {
					infotxt = PlrPlaysName + " and draws a card.";
				} else if (sCtr > 0) {
					infotxt = PlrPlaysName + " and shields their ships.";
				} else {
					infotxt = PlrPlaysName + ", it has no effect.";
				}
				if (simLvl < 0 && sCtr > 0) {
					Snd.PlaySnd(20);
				}

			}

			// The top card is the last used deck index, and it goes into hand index HandCtr. The
			// hand is limited to 8.
			if (Plrs[p].DeckCtr() > 0 && Plrs[p].HandCtr() < 8) {
				Plrs[p].Hand[Plrs[p].HandCtr()] = Plrs[p].Deck[Plrs[p].DeckCtr() - 1];
				Plrs[p].Deck[Plrs[p].DeckCtr() - 1] = -1;
				Plrs[p].SetDeckCtr(Plrs[p].DeckCtr() - 1);

				// h is the hand index just filled. A live human's card is animated to x = 2 + (h %
				// 3) * 154 and y = 2 + floor(h / 3) * 154, so h 4 goes to 156, 156. Only the AI or
				// simulation branch raises the hand counter here.
				int h = Plrs[p].HandCtr();
				if (Plrs[p].AI == false && simLvl < 0) {

					CmbFnc.HandAnimInit();

					Crd.CrdRnd((2 + ((h % 3) * 154)), // x
							(2 + ((int) Math.floor(h / 3.0) * 154)), // y
							150, // angle
							h, // tgtslot
							5, // speed
							BMD[106].Pmap); // bmpslot

					Cmb.Draw106 = true;
				} else {
					Plrs[p].SetHandCtr(h + 1);
				}
				if (simLvl < 0) {
					Snd.PlaySnd(2);
				}

			}

			break;

		case 2410:
			// raise defense of an own ship and its neighbours, which then cannot attack

			int[] tgts = { -1, Plrs[p].Ships[tarslt - 5], -1 };

			// Slot 5 has no left neighbour and slot 11 no right one. For slot 7 the entries are
			// ship indices 1, 2 and 3, handled at slots 6, 7 and 8 through (tarslt - 1) + i.
			if (tarslt > 5) {
				tgts[0] = Plrs[p].Ships[(tarslt - 5) - 1];
			}
			if (tarslt < 11) {
				tgts[2] = Plrs[p].Ships[(tarslt - 5) + 1];
			}

			for (i = 0; i < 3; i++) {
				if (tgts[i] >= 0) {
					ShipHPupdater(p, p, 3, 0, abVal, tgts[i], (tarslt - 1) + i, c, -1);
					Plrs[p].DeckMaster[tgts[i]].CanAttack = false;
					UI.FxInsert(p, (tarslt - 1) + i, 6);
				}

			}
			if (simLvl < 0) {
				Snd.PlaySnd(16);
			}
			infotxt = PlrPlaysName + " and increases the defense of " + Plrs[p].DeckMaster[tarcrd].Name + " and neighbours.";

			break;

		case 2411:
			// disable every ship in play; enemy shields absorb it

			for (int pp = Poff; pp < 4 + Poff; pp++) {
				if (Plrs[pp].Active && Plrs[pp].Alive) {
					for (i = 0; i < 7; i++) {
						if (Plrs[pp].Ships[i] >= 0) {
							// j stays -1 on the acting player's team, so allied ships are never
							// spared by a shield. An opposing ship with a positive shield loses
							// one and skips the disable.
							j = -1;

							if (Plrs[pp].Team != Plrs[p].Team) {
								j = Plrs[pp].DeckMaster[Plrs[pp].Ships[i]].HasAbilID(3);
								if (j > 0) {
									Plrs[pp].DeckMaster[Plrs[pp].Ships[i]].AbilModif(false, 3, j - 1, -1, -1);
									UI.FxInsert(pp, i + 5, 18);
								}
							}

							if (j < 1) {
								int unwavering2 = Plrs[pp].DeckMaster[Plrs[pp].Ships[i]].HasAbilID(18);
								if (unwavering2 < 0) {
									Plrs[pp].DeckMaster[Plrs[pp].Ships[i]].CanAttack = false;
									Plrs[pp].DeckMaster[Plrs[pp].Ships[i]].CanUseActi = false;
									GlobalAuraCheck(20, pp, i + 5, simLvl);
									UI.FxInsert(pp, i + 5, 6);
								}
							}

						}
					}
				}
			}

			if (simLvl < 0) {
				Snd.PlaySnd(16);
			}
			infotxt = PlrPlaysName + " and disables all ships in play.";

			break;

		case 2412:
			// variant effect; the card is recycled while no copy of it remains in the deck

			if (abID == 2412) {
				// The base ability gives abVal plus one per own structure as major race energy.
				i = abVal + Plrs[p].StructCtr();
				j = Plrs[p].DeckMaster[c].MajRace - 1;
				EngStockUpdater(p, 0, j, i);
				infotxt = PlrPlaysName + " and gains " + i + " energy.";
				UI.FxInsert(p, 21, 9 + j);
				if (simLvl < 0) {
					Snd.PlaySnd(17);
				}
			}

			if (abID == 2427) {
				// 2427 drains abVal plus two per own ship from the target, using mode 1 and index
				// 8 as 2415 does.
				int eng2 = abVal + (2 * Plrs[p].ShipCtr());
				EngStockUpdater(tarplr, 1, 8, eng2);
				infotxt = PlrPlaysName + " and drains energy from their opponent.";
				if (simLvl < 0) {
					Snd.PlaySnd(18);
				}
			}

			if (abID == 2442) {
				int bhp = abVal;

				for (i = 0; i < 5; i++) {
					j = Plrs[p].Structs[i];
					if (j >= 0) {
						if (Plrs[p].DeckMaster[j].MajRace == Plrs[p].DeckMaster[c].MajRace || Plrs[p].DeckMaster[j].MinRace == Plrs[p].DeckMaster[c].MajRace) {
							bhp++;
						}
					}
				}
				for (i = 0; i < 7; i++) {
					j = Plrs[p].Ships[i];
					if (j >= 0) {
						if (Plrs[p].DeckMaster[j].MajRace == Plrs[p].DeckMaster[c].MajRace || Plrs[p].DeckMaster[j].MinRace == Plrs[p].DeckMaster[c].MajRace) {
							bhp++;
						}
					}
				}

				BaseHPupdater(p, p, 3, bhp, c, -1);
				infotxt = PlrPlaysName + " and increases their base HP.";
			}

			if (abID == 2455) {
				int amnt = 0;
				majrace = Plrs[p].DeckMaster[c].MajRace;
				for (i = 0; i < 5; i++) {
					j = Plrs[p].Structs[i];
					if (j >= 0) {
						if (Plrs[p].DeckMaster[j].MajRace == majrace || Plrs[p].DeckMaster[j].MinRace == majrace) {
							amnt++;
						}
					}
				}
				for (i = 0; i < 7; i++) {
					j = Plrs[p].Ships[i];
					if (j >= 0) {
						if (Plrs[p].DeckMaster[j].MajRace == majrace || Plrs[p].DeckMaster[j].MinRace == majrace) {
							amnt++;
						}
					}
				}

				// Half the matching count, rounded up, plus abVal is both repaired on p's base and
				// dealt to tarplr's base. Five matches and abVal 2 give 5.
				amnt = (int) Math.ceil(amnt * 0.5) + abVal;

				BaseHPupdater(p, p, 2, amnt, c, -1);
				BaseHPupdater(p, tarplr, 0, amnt, c, -1);
				infotxt = PlrPlaysName + ", repairs their base and deals damage to opponent.";
			}

			if (abID == 2469) {
				// Only ships sharing the card's major race get the tens and units boost. The final
				// message falls back to defense whenever attack is zero.
				att = (int) Math.floor(abVal * 0.1);
				def = abVal % 10;
				majrace = Plrs[p].DeckMaster[c].MajRace;

				for (i = 0; i < 7; i++) {
					j = Plrs[p].Ships[i];
					if (j >= 0) {
						if (Plrs[p].DeckMaster[j].MajRace == majrace || Plrs[p].DeckMaster[j].MinRace == majrace) {
							ShipHPupdater(p, p, 3, att, def, j, i + 5, c, -1);
						}
					}
				}

				if (att > 0 && def > 0) {
					infotxt = PlrPlaysName + " and increases the attack and defense of their ships.";
				} else if (att > 0) {
					infotxt = PlrPlaysName + " and increases the attack of their ships.";
				} else {
					infotxt = PlrPlaysName + " and increases the defense of their ships.";
				}

			}

			// Every card left in p's deck is compared by CardID with the played card. Only when no
			// copy remains does the card get ability 5 with value 12.
			cardID = Plrs[p].DeckMaster[c].CardID;
			crdctr = Plrs[p].DeckCtr();

			j = 0;
			for (i = 0; i < crdctr; i++) {
				if (Plrs[p].DeckMaster[Plrs[p].Deck[i]].CardID == cardID) {
					j++;
				}
			}

			if (j == 0) {
				Plrs[p].DeckMaster[c].AbilModif(false, 5, 12, -1, -1);
			}

			break;

		case 2413:
			// destroy the target and refund half its cost to its owner

			unwavering = Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(18);
			if (unwavering >= 0) {
				infotxt = PlrPlaysName + ", it has no effect.";
			} else {
				CardExitInit(tarplr, tarslt);
				// Costs are read through the same DeckMaster index after CardExitInit, and each
				// half rounds up for the destroyed card's owner. A cost of 5 refunds 3 to the
				// major race stock; the second cost goes to the minor race only when MinRace is
				// above 0.
				i = (int) Math.ceil(RndDecr(Plrs[tarplr].DeckMaster[tarcrd].Eng1Cost) * 0.5);
				if (i > 0) {
					j = Plrs[tarplr].DeckMaster[tarcrd].MajRace;
					EngStockUpdater(tarplr, 0, j - 1, i);
					UI.FxInsert(tarplr, 21, 9 + j - 1);
				}
				if (simLvl < 0) {
					Snd.PlaySnd(17);
				}

				i = (int) Math.ceil(RndDecr(Plrs[tarplr].DeckMaster[tarcrd].Eng2Cost) * 0.5);
				if (i > 0) {
					j = Plrs[tarplr].DeckMaster[tarcrd].MinRace;
					if (j > 0) {
						EngStockUpdater(tarplr, 0, j - 1, i);
					}
				}
				infotxt = PlrPlaysName + " and destroys " + tarName + ".";
			}
			break;

		case 2414:
			// repair own base

			rep = abVal;

			// Variants replace the amount: 2454 multiplies abVal by the target player's hand size,
			// and 2489 adds p's deck size. 2509 uses tens for repair and units for Resist[2], so
			// 23 repairs 2 and adds 3.
			if (abID == 2454) {
				rep = (Plrs[tarplr].HandCtr() * abVal);
			}
			if (abID == 2489) {
				rep = (Plrs[p].DeckCtr() + abVal);
			}

			if (abID == 2509) {
				rep = (int) Math.floor(abVal * 0.1);
				Plrs[p].Resist[2] = RndEncr(RndDecr(Plrs[p].Resist[2]) + (abVal % 10));
				UI.FxInsert(p, 21, 8);
				if (simLvl < 0) {
					Snd.PlaySnd(20);
				}
			}

			BaseHPupdater(p, // updating side
					p, // player to update
					2, // update type {0=basedmg | 1=apc/conv | 2=repair |
						// 3=hpmod}
					rep, // update amount
					c, -1);
			infotxt = PlrPlaysName + " and repairs their base.";

			break;

		case 2415:
			// drain energy from the opponent

			EngStockUpdater(tarplr, 1, 8, abVal);

			infotxt = PlrPlaysName + " and drains energy from their opponent.";
			if (simLvl < 0) {
				Snd.PlaySnd(18);
			}

			break;

		case 2416:
			// lower attack/defense of the target, or strip one shield from an enemy

			if (TarOwner < 0 && shield > 0) {
				Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 3, shield - 1, -1, -1);
				infotxt = PlrPlaysName + " and removes one shield from " + tarName + ".";
				UI.FxInsert(tarplr, tarslt, 18);

				if (simLvl < 0) {
					Snd.PlaySnd(16);
				}

			} else {
				// Tens lower attack and units lower defense; 2479 puts all of abVal on defense.
				att = (int) Math.floor(abVal * 0.1);
				def = abVal % 10;

				if (abID == 2479) {
					att = 0;
					def = abVal;
				}

				if (abID == 2485) {
					// 2485 also disables the target unless it has ability 18. It then calls
					// AbilModif with true for ability 17 whether or not the disable applied.
					unwavering = Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(18);
					if (unwavering < 0) {

						Plrs[tarplr].DeckMaster[tarcrd].CanAttack = false;
						Plrs[tarplr].DeckMaster[tarcrd].CanUseActi = false;
						GlobalAuraCheck(20, tarplr, tarslt, simLvl);
						UI.FxInsert(tarplr, tarslt, 6);

						if (simLvl < 0) {
							Snd.PlaySnd(16);
						}
					}

					Plrs[tarplr].DeckMaster[tarcrd].AbilModif(true, 17, -1, -1, -1);
				}

				// The signs are flipped so the mode 3 update lowers the stats.
				ShipHPupdater(p, tarplr, 3, -att, -def, tarcrd, tarslt, c, -1);

				if (att > 0 && def > 0) {
					infotxt = PlrPlaysName + " and lowers the attack and defense of " + tarName + ".";
				} else if (att > 0) {
					infotxt = PlrPlaysName + " and lowers the attack of " + tarName + ".";
				} else if (def > 0) {
					infotxt = PlrPlaysName + " and lowers the defense of " + tarName + ".";
				} else {
					infotxt = PlrPlaysName + ", it has no effect.";
				}
			}
			break;

		case 2417:
			// tens: defense gained, units: resistance gained

			if (shield > 0 && TarOwner < 0) {
				Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 3, shield - 1, -1, -1);
				infotxt = PlrPlaysName + " and removes one shield from " + tarName + ".";
				UI.FxInsert(tarplr, tarslt, 18);
			} else {
				// abVal 23 adds 2 defense and raises ability 1 by 3, counting from 0 when it is
				// absent. With both digits zero, infotxt stays empty and nothing is reported.
				def = (int) Math.floor(abVal * 0.1);
				rep = abVal % 10;

				if (def > 0) {
					ShipHPupdater(p, tarplr, 3, 0, def, tarcrd, tarslt, c, -1);
				}

				if (rep > 0) {
					j = Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(1);
					if (j < 0) {
						j = 0;
					}
					Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 1, j + rep, -1, -1);
					UI.FxInsert(tarplr, tarslt, 8);
					if (simLvl < 0) {
						Snd.PlaySnd(20);
					}
				}

				if (def > 0 && rep > 0) {
					infotxt = PlrPlaysName + " and increases the resistance and defense of " + tarName + ".";
				} else if (rep > 0) {
					infotxt = PlrPlaysName + " and increases the resistance of " + tarName + ".";
				} else if (def > 0) {
					infotxt = PlrPlaysName + " and increases the defense of " + tarName + ".";
				}

			}

			break;

		case 2418:
			// lower defense of own ships to gain energy per ship

			j = 0;
			// Each own ship loses the tens as defense and counts once for the units as energy.
			// abVal 12 with three ships costs 1 defense each and gains 6 major race energy.
			def = (int) Math.floor(abVal * 0.1);
			eng = abVal % 10;

			for (i = 0; i < 7; i++) {
				if (Plrs[p].Ships[i] >= 0) {
					j++;
					ShipHPupdater(p, p, 3, 0, -def, Plrs[p].Ships[i], i + 5, c, -1);
				}
			}

			if (j > 0) {
				EngStockUpdater(p, 0, Plrs[p].DeckMaster[c].MajRace - 1, j * eng);
				infotxt = PlrPlaysName + " and receives energy.";
				UI.FxInsert(p, 21, 9 + Plrs[p].DeckMaster[c].MajRace - 1);
				if (simLvl < 0) {
					Snd.PlaySnd(17);
				}
			} else {
				infotxt = PlrPlaysName + " and lowers the defense of their ships.";
			}

			break;

		case 2419:
			// lower the opposing base HP

			BaseHPupdater(p, tarplr, 3, -abVal, c, -1);
			infotxt = PlrPlaysName + " and lowers the HP of the opposing base.";

			break;

		case 2420:
			// tens: energy for both races, units: energy drained from the opponent

			eng = (int) Math.floor(abVal * 0.1);

			j = Plrs[p].DeckMaster[c].MajRace - 1;
			EngStockUpdater(p, 0, j, eng);

			j = Plrs[p].DeckMaster[c].MinRace - 1;
			if (j < 0) {
				j = 8;
			}
			EngStockUpdater(p, 0, j, eng);

			UI.FxInsert(p, 21, 17);

			i = abVal % 10;
			EngStockUpdater(tarplr, 1, 8, i);

			if (i > 0) {
				infotxt = PlrPlaysName + ", receives " + eng + " energy and drains energy from their opponent.";
			} else {
				infotxt = PlrPlaysName + " and receives " + eng + " energy.";
			}

			if (simLvl < 0) {
				Snd.PlaySnd(17);
			}
			if (simLvl < 0) {
				Snd.PlaySnd(18);
			}

			break;

		case 2421:
			// boost attack/defense of all own ships

			if (abID == 2434) {
				CardExitInit(tarplr, tarslt);
			}

			att = (int) Math.floor(abVal * 0.1);
			def = abVal % 10;

			for (i = 0; i < 7; i++) {
				if (Plrs[p].Ships[i] >= 0) {
					ShipHPupdater(p, p, 3, att, def, Plrs[p].Ships[i], i + 5, c, -1);
				}
			}

			if (att > 0 && def > 0) {
				infotxt = PlrPlaysName + " and increases the attack and defense of their ships.";
			} else if (att > 0) {
				infotxt = PlrPlaysName + " and increases the attack of their ships.";
			} else if (def > 0) {
				infotxt = PlrPlaysName + " and increases the defense of their ships.";
			}

			break;

		case 2422:
			// repair own ships and base

			rep = abVal + Plrs[p].ShipCtr();

			if (rep > 0) {
				for (i = 0; i < 7; i++) {
					if (Plrs[p].Ships[i] >= 0) {
						ShipHPupdater(p, p, 2, 0, rep, Plrs[p].Ships[i], i + 5, c, -1);
					}
				}
				BaseHPupdater(p, p, 2, rep, c, -1);
				infotxt = PlrPlaysName + " and repairs their ships and base.";
			} else {
				infotxt = PlrPlaysName + ", it has no effect.";
			}

			break;

		case 2423:
			// trade attack for half of max defense

			def = (int) Math.floor(RndDecr(Plrs[p].DeckMaster[tarcrd].MaxDef) * 0.5);
			ShipHPupdater(p, p, 3, -abVal, def, tarcrd, tarslt, c, -1);
			infotxt = PlrPlaysName + " and increases the defense of " + Plrs[p].DeckMaster[tarcrd].Name + ".";

			break;

		case 2424:
			// raise base HP by scrap count

			def = abVal + Plrs[p].ScrapCtr();

			if (def > 0) {
				BaseHPupdater(p, p, 3, def, c, -1);
				infotxt = PlrPlaysName + " and increases their base HP.";
			} else {
				infotxt = PlrPlaysName + ", it has no effect.";
			}

			break;

		case 2425:
			// hundreds: damage to the target, rest: base repair

			dam = (int) Math.floor(abVal * 0.01);
			rep = abVal % 100;

			ShipHPupdater(p, tarplr, 0, 0, dam, tarcrd, tarslt, c, -1);
			BaseHPupdater(p, p, 2, rep, c, -1);

			infotxt = PlrPlaysName + ", deals " + dam + " damage to " + tarName + " and repairs their base.";

			break;

		case 2426:
			// convert attack into defense and retaliation

			int val = abVal + RndDecr(Plrs[p].DeckMaster[tarcrd].CurrAtt);

			if (val > 0) {
				ShipHPupdater(p, p, 3, -val, val, tarcrd, tarslt, c, -1);
				j = Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(2);
				if (j < 0) {
					j = 0;
				}
				Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 2, j + val, -1, -1);
				UI.FxInsert(tarplr, tarslt, 19);

				infotxt = PlrPlaysName + " and increases the defense and retaliation of " + tarName + ".";
				if (simLvl < 0) {
					Snd.PlaySnd(41);
				}
			} else {
				infotxt = PlrPlaysName + ", it has no effect.";
			}

			break;

		case 2428:
			// force a discard; extra levels lower the draw counter instead

			crdctr = abVal;
			// hCtr is lowered to the number of filled hand entries when the counter is larger,
			// which narrows the range of the random picks.
			int hCtr = Plrs[tarplr].HandCtr();
			int sCtr = Plrs[tarplr].ScrapCtr();
			int ctr2 = 0;
			for (i = 0; i < 8; i++) {
				if (Plrs[tarplr].Hand[i] >= 0) {
					ctr2++;
				}
			}
			if (ctr2 != hCtr) {
				if (hCtr > ctr2) {
					hCtr = ctr2;
				}
			}

			int nodraw = 0;
			// Each point above 1 lowers the target's DrawCard by one (floored at 0), and only one
			// discard remains. abVal 3 with DrawCard 4 leaves 2 and discards once.
			if (crdctr > 1) {
				nodraw = abVal - 1;
				int dCtr = RndDecr(Plrs[tarplr].DrawCard) - nodraw;
				if (dCtr < 0) {
					dCtr = 0;
				}
				Plrs[tarplr].DrawCard = RndEncr(dCtr);
				crdctr = 1;
			}

			int dctr = 0;
			if (hCtr > 0) {
				for (i = 0; i < crdctr; i++) {
					// The pick is repeated until it hits a filled entry. A card with ability 25
					// can be picked but is not discarded.
					j = Prandom(0, hCtr, simLvl);

					while (Plrs[tarplr].Hand[j] < 0) {
						j = Prandom(0, hCtr, simLvl);
					}

					if (Plrs[tarplr].DeckMaster[Plrs[tarplr].Hand[j]].HasAbilID(25) < 0) {
						// Discards are stacked onto the scrap pile starting at the old scrap count
						// sCtr.
						Plrs[tarplr].Scrap[sCtr + i] = Plrs[tarplr].Hand[j];
						Plrs[tarplr].Hand[j] = -1;
						if (simLvl < 0) {
							Snd.PlaySnd(1);
						}
						dctr++;
					}
				}

				if (dctr > 0) {
					Plrs[tarplr].SetScrapCtr(sCtr + crdctr);
					if (simLvl < 0) {
						ScrapRnd(tarplr);
					}

					// Player index 0 has every remaining hand card redrawn in its grid position;
					// other players get their counter lowered and the hand reordered.
					if (tarplr == 0) {
						CmbFnc.HandAnimInit();
						for (i = 0; i < 8; i++) {
							if (Plrs[tarplr].Hand[i] >= 0) {
								Crd.CrdRnd((2 + ((i % 3) * 154)), // x
										(2 + ((int) Math.floor(i / 3.0) * 154)), // y
										150, // angle
										i, // tgtslot
										5, // speed
										BMD[106].Pmap); // bmpslot
								Cmb.Draw106 = true;
							}
						}
					} else {
						Plrs[tarplr].SetHandCtr(hCtr - crdctr);

						CmbFnc.HandReOrderAi(tarplr);
					}
				}

			}

			if (dctr > 0) {
				infotxt = PlrPlaysName + " and forces " + Plrs[tarplr].Name + " to discard a card.";
				// Event 21 with slot 99 is the same call the mill handlers make for each card that
				// reaches the scrap.
				GlobalAuraCheck(21, tarplr, 99, simLvl);
				UI.FxInsert(tarplr, 21, 6);
			} else if (nodraw > 0) {

				infotxt = PlrPlaysName + " and lowers " + Plrs[tarplr].Name_POS + " draw counter.";
			} else {
				infotxt = PlrPlaysName + ", it has no effect.";
			}

			break;

		case 2432:
			// energy of every type

			for (i = 0; i < 8; i++) {
				EngStockUpdater(p, 0, i, abVal);
			}

			UI.FxInsert(p, 21, 17);

			infotxt = PlrPlaysName + " and generates " + (8 * abVal) + " energy.";
			if (simLvl < 0) {
				Snd.PlaySnd(17);
			}

			break;

		case 2435:
			// base damage scaled by the target's cards in play

			dam = (int) Math.floor(abVal * 0.1) * (Plrs[tarplr].ShipCtr() + Plrs[tarplr].StructCtr()) + (abVal % 10);

			BaseHPupdater(p, tarplr, 0, dam, c, -1);
			infotxt = PlrPlaysName + " and deals " + dam + " damage to " + Plrs[tarplr].Name + ".";

			break;

		case 2436:
			// tens: base resist, units: base retaliation

			rep = (int) Math.floor(abVal * 0.1);
			Plrs[p].Resist[2] = RndEncr(RndDecr(Plrs[p].Resist[2]) + rep);

			rep = abVal % 10;
			Plrs[p].Retal[2] = RndEncr(RndDecr(Plrs[p].Retal[2]) + rep);

			UI.FxInsert(p, 21, 8);
			UI.FxInsert(p, 21, 19);

			infotxt = PlrPlaysName + " and temporarily increases their base resist and retaliation.";
			if (simLvl < 0) {
				Snd.PlaySnd(20);
			}

			break;

		case 2437:
			// tens: base HP, units: base energy generation

			rep = (int) Math.floor(abVal * 0.1);
			BaseHPupdater(p, p, 3, rep, c, -1);
			j = Plrs[p].DeckMaster[c].MajRace - 1;
			Plrs[p].BaseEng[j] = RndEncr(RndDecr(Plrs[p].BaseEng[j]) + (abVal % 10));
			UI.FxInsert(p, 21, 9 + j);

			if (simLvl < 0) {
				Snd.PlaySnd(19);
			}
			infotxt = PlrPlaysName + " and gains " + (int) Math.floor(abVal * 0.1f) + " HP " + "and " + (abVal % 10) + " base energy generation.";

			break;

		case 2438:
			// defense for own ships and base, plus one per ship of the card's race

			def = abVal;

			for (i = 0; i < 7; i++) {
				if (Plrs[p].Ships[i] >= 0) {
					if (Plrs[p].DeckMaster[Plrs[p].Ships[i]].MajRace == Plrs[p].DeckMaster[c].MajRace || Plrs[p].DeckMaster[Plrs[p].Ships[i]].MinRace == Plrs[p].DeckMaster[c].MajRace) {
						def++;
					}
				}
			}

			for (i = 0; i < 7; i++) {
				if (Plrs[p].Ships[i] >= 0) {
					ShipHPupdater(p, p, 3, 0, def, Plrs[p].Ships[i], i + 5, c, -1);
				}
			}

			BaseHPupdater(p, p, 3, def, c, -1);

			infotxt = PlrPlaysName + " and increases the defense of their ships and base.";

			break;

		case 2439:
			// units: own ships gain defense, tens: opposing ships lose defense

			int defGain = abVal % 10;
			int defLoss = (int) Math.floor(abVal * 0.1);

			for (i = 0; i < 7; i++) {
				if (Plrs[p].Ships[i] >= 0) {
					ShipHPupdater(p, p, 3, 0, defGain, Plrs[p].Ships[i], i + 5, c, -1);
				}
				if (Plrs[tarplr].Ships[i] >= 0) {
					j = Plrs[tarplr].DeckMaster[Plrs[tarplr].Ships[i]].HasAbilID(3);
					if (j > 0) {
						Plrs[tarplr].DeckMaster[Plrs[tarplr].Ships[i]].AbilModif(false, 3, j - 1, -1, -1);
					} else {
						ShipHPupdater(p, tarplr, 3, 0, -defLoss, Plrs[tarplr].Ships[i], i + 5, c, -1);
					}
				}
			}

			infotxt = PlrPlaysName + ", increases the defense of their ships and lowers the defense of opposing ships.";

			break;

		case 2440:
			// weaken and disable the target ship and its neighbours

			tgts = new int[3];
			tgts[0] = -1;
			tgts[1] = Plrs[tarplr].Ships[tarslt - 5];
			tgts[2] = -1;

			if (tarslt > 5) {
				tgts[0] = Plrs[tarplr].Ships[(tarslt - 5) - 1];
			}
			if (tarslt < 11) {
				tgts[2] = Plrs[tarplr].Ships[(tarslt - 5) + 1];
			}

			for (i = 0; i < 3; i++) {
				if (tgts[i] >= 0) {

					int sh = Plrs[tarplr].DeckMaster[tgts[i]].HasAbilID(3);
					if (sh > 0) {
						Plrs[tarplr].DeckMaster[tgts[i]].AbilModif(false, 3, sh - 1, -1, -1);
						UI.FxInsert(tarplr, (tarslt - 1) + i, 18);

						if (simLvl < 0) {
							Snd.PlaySnd(16);
						}
					} else {
						ShipHPupdater(p, tarplr, 3, -(int) Math.floor(abVal * 0.1), -(abVal % 10), tgts[i], (tarslt - 1) + i, c, -1);

						unwavering = Plrs[tarplr].DeckMaster[tgts[i]].HasAbilID(18);
						if (unwavering < 0) {
							Plrs[tarplr].DeckMaster[tgts[i]].CanAttack = false;

							GlobalAuraCheck(20, tarplr, (tarslt - 1) + i, simLvl);
							UI.FxInsert(tarplr, (tarslt - 1) + i, 6);
							if (simLvl < 0) {
								Snd.PlaySnd(16);
							}

						}

					}
				}
			}

			infotxt = PlrPlaysName + " and disables " + tarName + " and neighbours.";

			break;

		case 2441:
			// destroy own structures to repair the base

			rep = 0;

			for (i = 0; i < 5; i++) {
				if (Plrs[p].Structs[i] >= 0) {
					unwavering = Plrs[p].DeckMaster[Plrs[p].Structs[i]].HasAbilID(18);
					if (unwavering < 0) {
						rep = rep + abVal;
						CardExitInit(p, i);
					}
				}
			}

			BaseHPupdater(p, p, 2, rep, c, -1);
			infotxt = PlrPlaysName + " and repairs their base.";

			break;

		case 2443:
			// return the target to its deck, or strip one shield from an enemy

			if (shield > 0 && TarOwner < 0) {

				Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 3, shield - 1, -1, -1);
				infotxt = PlrPlaysName + " and removes one shield from " + tarName + ".";

				UI.FxInsert(tarplr, tarslt, 18);
				if (simLvl < 0) {
					Snd.PlaySnd(16);
				}
			} else {

				// Ability 5 with value 10 is set only when the card has none yet, and this happens
				// before the card leaves play.
				if (Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(5) < 0) {
					Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 5, 10, -1, -1);
				}

				CardExitInit(tarplr, tarslt);
				infotxt = PlrPlaysName + " and returns " + tarName + " to deck.";

				UI.FxInsert(tarplr, tarslt, 6);
				if (simLvl < 0) {
					Snd.PlaySnd(42);
				}
			}

			break;

		case 2444:
			// damage the opposing base

			int baseTar = 0;

			if (simLvl < 0) {
				if (p == BtmPlr) {
					baseTar = TopPlr;
				} else {
					baseTar = BtmPlr;
				}
			} else {
				baseTar = SimOpp[simLvl];
			}

			dam = abVal;

			if (abID == 2482) {
				dam = (abVal * Plrs[tarplr].HandCtr());
			}
			if (abID == 2483) {
				BaseHPupdater(p, p, 2, abVal, c, -1);
			}

			if (dam > 0) {
				BaseHPupdater(p, baseTar, 0, dam, c, -1);

				if (abID == 2483) {
					infotxt = PlrPlaysName + ", repairs their base and deals " + dam + " damage to " + Plrs[tarplr].Name + ".";
				} else {
					infotxt = PlrPlaysName + " and deals " + dam + " damage to " + Plrs[tarplr].Name + ".";
				}

			} else {
				infotxt = PlrPlaysName + ", it has no effect.";
			}

			break;

		case 2446:
			// destabilize the target; a ship in slots 6-10 also destroys the opposing structure behind it

			Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 12, 0, -1, -1);
			UI.FxInsert(tarplr, tarslt, 5);
			if (simLvl < 0) {
				Snd.PlaySnd(42);
			}

			// For ship slots 6-10, tarslt - 6 gives a structure index 0-4 on the default
			// opponent's side, so slot 8 hits structure 2. Other slots only receive ability 12.
			if (tarslt >= 6 && tarslt <= 10) {
				tarslt = tarslt - 6;

				defopp = 0;
				if (simLvl < 0) {
					if (p == BtmPlr) {
						defopp = TopPlr;
					} else {
						defopp = BtmPlr;
					}
				} else {
					defopp = SimOpp[simLvl];
				}

				if (Plrs[defopp].Structs[tarslt] >= 0) {
					CardExitInit(defopp, tarslt);
					infotxt = PlrPlaysName + " and destroys " + Plrs[defopp].DeckMaster[Plrs[defopp].Structs[tarslt]].Name + ".";
				} else {
					infotxt = PlrPlaysName + " and destabilizes " + tarName + ".";
				}
			} else {
				infotxt = PlrPlaysName + " and destabilizes " + tarName + ".";
			}

			break;

		case 2447:
			// extra combat phases

			i = RndDecr(Plrs[p].CombatCtr);
			Plrs[p].CombatCtr = RndEncr(i + abVal);

			infotxt = PlrPlaysName + " and gains " + abVal + " combat phase";
			if (abVal > 1) {
				infotxt = infotxt + "s.";
			} else {
				infotxt = infotxt + ".";
			}

			UI.FxInsert(p, 21, 1);
			if (simLvl < 0) {
				Snd.PlaySnd(20);
			}

			break;

		case 2448:
			// units: ship repair, tens: base repair

			j = abVal % 10;

			for (i = 0; i < 7; i++) {
				if (Plrs[p].Ships[i] >= 0) {
					ShipHPupdater(p, p, 2, 0, j, Plrs[p].Ships[i], i + 5, c, -1);
				}
			}

			i = (int) Math.floor(abVal * 0.1);
			if (i > 0) {
				BaseHPupdater(p, p, 2, i, c, -1);
				infotxt = PlrPlaysName + " and repairs their ships and base.";
			} else {
				infotxt = PlrPlaysName + " and repairs their ships for " + j + ".";
			}

			break;

		case 2449:
			// reset the target to its base data by scrapping a deck copy of it

			cardID = Plrs[tarplr].DeckMaster[tarcrd].CardID;
			int copy = -1;
			for (i = 0; i < Plrs[p].DeckCtr(); i++) {
				j = Plrs[p].Deck[i];
				if (Plrs[p].DeckMaster[j].CardID == cardID) {
					copy = i;
				}
			}
			if (copy >= 0) {
				// DataMaster is scanned over its 74 entries for the target's DataID. Turn flags
				// and AttCtrBase are saved, the card is rebuilt from that entry, and the saved
				// values are then put back so the reset keeps its turn state.
				j = Plrs[tarplr].DeckMaster[tarcrd].DataID;
				for (i = 0; i < 74; i++) {
					if (Plrs[tarplr].DataMaster[i].DataID == j) {
						int attctrbase = RndDecr(Plrs[tarplr].DeckMaster[tarcrd].AttCtrBase);
						boolean firstturn = Plrs[tarplr].DeckMaster[tarcrd].FirstTurn;
						boolean hasusedacti = Plrs[tarplr].DeckMaster[tarcrd].HasUsedActi;
						boolean canattack = Plrs[tarplr].DeckMaster[tarcrd].CanAttack;
						boolean canuseacti = Plrs[tarplr].DeckMaster[tarcrd].CanUseActi;
						boolean canuseauto = Plrs[tarplr].DeckMaster[tarcrd].CanUseAuto;
						boolean spawn = Plrs[tarplr].DeckMaster[tarcrd].Spawn;

						Plrs[tarplr].DeckMaster[tarcrd].CopyFromCard(Plrs[tarplr].DataMaster[i]);
						Plrs[tarplr].DeckMaster[tarcrd].ProcAbilString();

						Plrs[tarplr].DeckMaster[tarcrd].AttCtrBase = RndEncr(attctrbase);
						// Current and maximum stats restart from the rebuilt base values, and all
						// buffs are cleared.
						Plrs[tarplr].DeckMaster[tarcrd].CurrAtt = Plrs[tarplr].DeckMaster[tarcrd].Attack;
						Plrs[tarplr].DeckMaster[tarcrd].CurrDef = Plrs[tarplr].DeckMaster[tarcrd].Defense;
						Plrs[tarplr].DeckMaster[tarcrd].MaxDef = Plrs[tarplr].DeckMaster[tarcrd].Defense;
						Plrs[tarplr].DeckMaster[tarcrd].AttCtr = Plrs[tarplr].DeckMaster[tarcrd].AttCtrBase;
						Plrs[tarplr].DeckMaster[tarcrd].Buffs = "";
						Plrs[tarplr].DeckMaster[tarcrd].FirstTurn = firstturn;
						Plrs[tarplr].DeckMaster[tarcrd].HasUsedActi = hasusedacti;
						Plrs[tarplr].DeckMaster[tarcrd].CanAttack = canattack;
						Plrs[tarplr].DeckMaster[tarcrd].CanUseActi = canuseacti;
						Plrs[tarplr].DeckMaster[tarcrd].CanUseAuto = canuseauto;
						Plrs[tarplr].DeckMaster[tarcrd].Spawn = spawn;

						if (simLvl < 0 && cloaked == false) {
							Crd.CrdAttDefField18(2 + (tarslt - 5) * 90, // X - start (left)
									2 + tarplr * 32, // Y - start (top)
									RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrAtt), // attack
									RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrDef), // defense
									BMD[111].Pmap, // bmpnr
									true); // striked

							Cmb.Draw111 = true;
						}

						if (simLvl < 0) {
							Snd.PlaySnd(3);
						}

						// This break leaves only the DataMaster loop, so the scrapping and deck
						// compaction below still run.
						break;
					}

				}

				Plrs[p].Scrap[Plrs[p].ScrapCtr()] = Plrs[p].Deck[copy];
				Plrs[p].SetScrapCtr(Plrs[p].ScrapCtr() + 1);
				if (simLvl < 0) {
					ScrapRnd(p);
				}

				// With 5 cards and the copy at index 1, the counter drops to 4, entries 2-4 shift
				// down to 1-3, and index 4 is cleared.
				Plrs[p].SetDeckCtr(Plrs[p].DeckCtr() - 1);
				for (i = copy; i < Plrs[p].DeckCtr(); i++) {
					Plrs[p].Deck[i] = Plrs[p].Deck[i + 1];
				}
				Plrs[p].Deck[Plrs[p].DeckCtr()] = -1;

				infotxt = PlrPlaysName + " and restores " + tarName + ".";
			} else {
				infotxt = PlrPlaysName + ", it has no effect.";
			}

			break;

		case 2450:
			// the strongest own and opposing ships destroy each other

			int max = -1;
			int plrship = -1;
			for (i = 0; i < 7; i++) {
				j = Plrs[p].Ships[i];
				if (j >= 0) {
					if (RndDecr(Plrs[p].DeckMaster[j].CurrAtt) > max) {
						max = RndDecr(Plrs[p].DeckMaster[j].CurrAtt);
						plrship = i;
					}
				}
			}

			int oppship = -1;
			max = -1;
			for (i = 0; i < 7; i++) {
				j = Plrs[tarplr].Ships[i];
				if (j >= 0) {
					if (RndDecr(Plrs[tarplr].DeckMaster[j].CurrAtt) > max) {
						max = RndDecr(Plrs[tarplr].DeckMaster[j].CurrAtt);
						oppship = i;
					}
				}
			}

			if (plrship >= 0 && oppship >= 0) {
				unwavering = Plrs[p].DeckMaster[Plrs[p].Ships[plrship]].HasAbilID(18);
				if (unwavering < 0) {
					CardExitInit(p, plrship + 5);
				}
				unwavering = Plrs[tarplr].DeckMaster[Plrs[tarplr].Ships[oppship]].HasAbilID(18);
				if (unwavering < 0) {
					CardExitInit(tarplr, oppship + 5);
				}

				infotxt = PlrPlaysName + " and forces two ships to attack and destroy each other.";
			} else {
				infotxt = PlrPlaysName + ", it has no effect.";
			}

			break;

		case 2451:
			// destroy the target to repair the base by its defense

			unwavering = Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(18);
			if (unwavering >= 0) {
				infotxt = PlrPlaysName + ", it has no effect.";
			} else {
				// The repair is the target's current defense but at least abVal, so defense 2 and
				// abVal 4 repair 4.
				rep = RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrDef);

				if (rep < abVal) {
					rep = abVal;
				}

				CardExitInit(tarplr, tarslt);
				BaseHPupdater(p, p, 2, rep, c, -1);

				infotxt = PlrPlaysName + " and repairs their base.";
			}

			break;

		case 2452:
			// own ship hits the opposing base, is destroyed and mills the opposing deck

			dam = RndDecr(Plrs[p].DeckMaster[tarcrd].CurrAtt);

			defopp = 0;
			if (simLvl < 0) {
				if (p == BtmPlr) {
					defopp = TopPlr;
				} else {
					defopp = BtmPlr;
				}
			} else {
				defopp = SimOpp[simLvl];
			}

			BaseHPupdater(p, // updating side
					defopp, // player to update
					0, // update type {0=basedmg | 1=apc/conv | 2=repair |
						// 3=hpmod}
					dam, // update amount
					tarcrd, tarslt);

			CardExitInit(tarplr, tarslt);

			// abVal is capped at that deck's size and then reused as the loop count.
			if (abVal > Plrs[defopp].DeckCtr()) {
				abVal = Plrs[defopp].DeckCtr();
			}

			if (abVal > 0) {
				for (i = 0; i < abVal; i++) {
					Plrs[defopp].Scrap[Plrs[defopp].ScrapCtr()] = Plrs[defopp].Deck[Plrs[defopp].DeckCtr() - 1];
					Plrs[defopp].Deck[Plrs[defopp].DeckCtr() - 1] = -1;
					Plrs[defopp].SetScrapCtr(Plrs[defopp].ScrapCtr() + 1);
					Plrs[defopp].SetDeckCtr(Plrs[defopp].DeckCtr() - 1);
					GlobalAuraCheck(21, defopp, 99, simLvl);
				}

				if (simLvl < 0) {
					ScrapRnd(defopp);
				}
				UI.FxInsert(defopp, 21, 6);
				if (simLvl < 0) {
					Snd.PlaySnd(1);
				}
			}

			infotxt = PlrPlaysName + " and enables " + tarName + " to attack the opposing base.";

			break;

		case 2453:
			// make the target unblockable, cap its attack and remove its activated ability

			Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 8, 0, -1, -1);
			if (simLvl < 0) {
				Snd.PlaySnd(20);
			}
			UI.FxInsert(tarplr, tarslt, 19);
			if (RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrAtt) > abVal) {
				Plrs[tarplr].DeckMaster[tarcrd].CurrAtt = RndEncr(abVal);
			}

			// A card with an activated ability loses it through AbilModif with true and through
			// the PlayCards flag. The live game animates players 0 and 1 with separate bitmaps
			// aimed at tarplr * 100 + tarslt.
			int hasacti = Plrs[tarplr].DeckMaster[tarcrd].HasActi;
			if (hasacti > 0) {
				Plrs[tarplr].DeckMaster[tarcrd].AbilModif(true, 0, 0, 0, 5);
				Plrs[tarplr].PlayCards[tarslt].HasActi = false;

				if (simLvl < 0) {
					if (tarplr == 0) {
						Crd.CrdRnd(Plrs[tarplr].PlayCards[tarslt].PreX, // start
																		// X
								Plrs[tarplr].PlayCards[tarslt].PreY, // start Y
								120, // angle
								(tarplr * 100) + tarslt, // tgtslot
								6, // speed
								BMD[107].Pmap); // bmpslot

						Cmb.Draw107 = true;
					}
					if (tarplr == 1) {
						Crd.CrdRnd(Plrs[tarplr].PlayCards[tarslt].PreX, // start
																		// X
								Plrs[tarplr].PlayCards[tarslt].PreY, // start Y
								120, // angle
								(tarplr * 100) + tarslt, // tgtslot
								6, // speed
								BMD[108].Pmap); // bmpslot

						Cmb.Draw108 = true;
					}
				}
			}

			if (simLvl < 0 && cloaked == false) {
				Crd.CrdAttDefField18(2 + (tarslt - 5) * 90, // X - start
															// (left)
						2 + tarplr * 32, // Y - start (top)
						RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrAtt), // attack
						RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrDef), // defense
						BMD[111].Pmap, // bmpnr
						true); // striked
				Cmb.Draw111 = true;
			}

			infotxt = PlrPlaysName + " and " + tarName + " becomes unblockable";
			break;

		case 2457:
			// lower attack/defense of all opposing ships; shields absorb it

			att = (int) Math.floor(abVal * 0.1);
			def = abVal % 10;

			for (i = 0; i < 7; i++) {
				if (Plrs[tarplr].Ships[i] >= 0) {
					j = Plrs[tarplr].DeckMaster[Plrs[tarplr].Ships[i]].HasAbilID(3);
					if (j > 0) {
						Plrs[tarplr].DeckMaster[Plrs[tarplr].Ships[i]].AbilModif(false, 3, j - 1, -1, -1);
					} else {
						ShipHPupdater(p, tarplr, 3, -att, -def, Plrs[tarplr].Ships[i], i + 5, c, -1);
					}
				}
			}

			if (att > 0 && def > 0) {
				infotxt = PlrPlaysName + " and lowers the attack and defense of opposing ships.";
			} else if (att > 0) {
				infotxt = PlrPlaysName + " and lowers the attack of opposing ships.";
			} else {
				infotxt = PlrPlaysName + " and lowers the defense of opposing ships.";
			}

			break;

		case 2458:
			// destroy the target structure, damage the ship in front of it and the base

			unwavering = Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(18);
			if (unwavering < 0) {
				CardExitInit(tarplr, tarslt);
			}

			j = Plrs[tarplr].Ships[tarslt + 1];
			if (j >= 0) {
				i = (int) Math.floor(abVal * 0.1);
				ShipHPupdater(p, tarplr, 0, 0, i, j, tarslt + 6, c, -1);
			}

			BaseHPupdater(p, tarplr, 0, abVal % 10, c, -1);

			infotxt = PlrPlaysName + " and destroys " + tarName + ".";

			break;

		case 2459:
			// destroy the target at the cost of all combat phases

			if (Plrs[p].ShipCtr() > 0) {
				unwavering = Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(18);
				if (unwavering < 0) {
					CardExitInit(tarplr, tarslt);
					infotxt = PlrPlaysName + " and destroys " + tarName + ".";
				} else {
					infotxt = PlrPlaysName + ", it has no effect.";

				}

				Plrs[p].CombatCtr = RndEncr(0);
				UI.FxInsert(p, 21, 6);
				if (simLvl < 0) {
					Snd.PlaySnd(42);
				}
			} else {
				infotxt = PlrPlaysName + ", it has no effect.";
			}

			break;

		case 2460:
			// sacrifice an own ship to damage the opposing ship in the same slot

			dam = RndDecr(Plrs[p].DeckMaster[tarcrd].CurrDef) + abVal;

			CardExitInit(p, tarslt);

			defopp = 0;
			if (simLvl < 0) {
				if (p == BtmPlr) {
					defopp = TopPlr;
				} else {
					defopp = BtmPlr;
				}
			} else {
				defopp = SimOpp[simLvl];
			}

			j = Plrs[defopp].Ships[tarslt - 5];
			if (j >= 0) {
				ShipHPupdater(p, defopp, 0, 0, dam, j, tarslt, c, -1);
				infotxt = PlrPlaysName + ", destroys " + Plrs[p].DeckMaster[tarcrd].Name + " and damages " + Plrs[defopp].DeckMaster[j].Name + ".";
			} else {
				infotxt = PlrPlaysName + " and destroys " + Plrs[p].DeckMaster[tarcrd].Name + ".";
			}

			break;

		case 2461:
			// raise attack of the target and let it attack

			att = abVal;
			ShipHPupdater(p, tarplr, 3, att, 0, tarcrd, tarslt, c, -1);

			Plrs[tarplr].DeckMaster[tarcrd].CanAttack = true;
			if (abID == 2461) {
				Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 12, 0, -1, -1);
			}
			UI.FxInsert(tarplr, tarslt, 1);
			if (simLvl < 0) {
				Snd.PlaySnd(20);
			}

			infotxt = PlrPlaysName + " and increases the attack of " + tarName + ".";

			break;

		case 2462:
			// destroy the target to gain energy from its cost

			unwavering = Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(18);
			if (unwavering >= 0) {
				infotxt = PlrPlaysName + ", it has no effect.";
			} else {
				// abVal plus both energy costs, read before removal, all go to the major race
				// stock. Costs 3 and 2 with abVal 1 give 6.
				eng = abVal + RndDecr(Plrs[tarplr].DeckMaster[tarcrd].Eng1Cost) + RndDecr(Plrs[tarplr].DeckMaster[tarcrd].Eng2Cost);
				CardExitInit(tarplr, tarslt);
				j = Plrs[p].DeckMaster[c].MajRace - 1;
				EngStockUpdater(p, 0, j, eng);
				UI.FxInsert(p, 21, 9 + j);

				if (simLvl < 0) {
					Snd.PlaySnd(17);
				}

				infotxt = PlrPlaysName + " and destroys " + tarName + " to gain " + eng + " energy.";
			}

			break;

		case 2465:
			// repair own ships by half their max defense, losing combat phases

			for (i = 0; i < 7; i++) {
				if (Plrs[p].Ships[i] >= 0) {
					j = RndDecr(Plrs[p].DeckMaster[Plrs[p].Ships[i]].MaxDef);
					j = (int) Math.floor(j * 0.5);
					ShipHPupdater(p, p, 2, 0, j, Plrs[p].Ships[i], i + 5, c, -1);
				}
			}

			j = RndDecr(Plrs[p].CombatCtr);
			if (abVal >= j) {
				Plrs[p].CombatCtr = RndEncr(0);
			} else {
				Plrs[p].CombatCtr = RndEncr(j - abVal);
			}

			UI.FxInsert(p, 21, 6);

			infotxt = PlrPlaysName + " and repairs their ships.";

			if (simLvl < 0) {
				Snd.PlaySnd(42);
			}

			break;

		case 2466:
			// destroy the target, then damage all opposing ships

			unwavering = Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(18);
			if (unwavering >= 0) {
				infotxt = PlrPlaysName + ", it has no effect.";
			} else {
				// The target leaves play first. Then each ship of the default opponent, which need
				// not be tarplr, takes abVal damage.
				CardExitInit(tarplr, tarslt);
				defopp = 0;
				if (simLvl < 0) {
					if (p == BtmPlr) {
						defopp = TopPlr;
					} else {
						defopp = BtmPlr;
					}
				} else {
					defopp = SimOpp[simLvl];
				}

				for (i = 0; i < 7; i++) {
					j = Plrs[defopp].Ships[i];
					if (j >= 0) {
						ShipHPupdater(p, defopp, 0, 0, abVal, j, i + 5, c, -1);
					}
				}

				infotxt = PlrPlaysName + " and damages all opposing ships.";
			}

			break;

		case 2467:
			// damage all opposing ships

			defopp = 0;
			if (simLvl < 0) {
				if (p == BtmPlr) {
					defopp = TopPlr;
				} else {
					defopp = BtmPlr;
				}
			} else {
				defopp = SimOpp[simLvl];
			}

			for (i = 0; i < 7; i++) {
				j = Plrs[defopp].Ships[i];
				if (j >= 0) {
					ShipHPupdater(p, defopp, 0, 0, abVal, j, i + 5, c, -1);
				}
			}

			infotxt = PlrPlaysName + " and damages all opposing ships.";

			break;

		case 2468:
			// all own ships may attack and combat phases are raised to at least abVal

			for (i = 0; i < 7; i++) {
				j = Plrs[p].Ships[i];
				if (j >= 0) {
					Plrs[p].DeckMaster[j].CanAttack = true;
					UI.FxInsert(p, i + 5, 1);
				}
			}

			// Combat phases are only raised, never lowered: 1 with abVal 2 becomes 2, and 3 stays
			// 3.
			j = RndDecr(Plrs[p].CombatCtr);
			if (j < abVal) {
				Plrs[p].CombatCtr = RndEncr(abVal);
				UI.FxInsert(p, 21, 1);
			}

			if (simLvl < 0) {
				Snd.PlaySnd(20);
			}
			infotxt = PlrPlaysName + " and enables all their ships to attack.";

			break;

		case 2470:
			// random energy

			EngStockUpdater(p, 0, 8, abVal);
			UI.FxInsert(p, 21, 17);

			infotxt = PlrPlaysName + " and gains random energy.";

			if (simLvl < 0) {
				Snd.PlaySnd(17);
			}

			break;

		case 2471:
			// destroy the neighbours of an own ship and add their max defense to it

			tgts = new int[2];
			for (i = 0; i < 2; i++) {
				tgts[i] = -1;
			}
			if (tarslt > 5) {
				tgts[0] = Plrs[p].Ships[(tarslt - 5) - 1];
			}
			if (tarslt < 11) {
				tgts[1] = Plrs[p].Ships[(tarslt - 5) + 1];
			}

			att = (int) Math.floor(abVal * 0.1);
			def = abVal % 10;
			// Each neighbour's MaxDef is read before it leaves play and added to the units. abVal
			// 12 with neighbours of MaxDef 3 and 4 gives +1 attack and +9 defense.
			for (i = 0; i < 2; i++) {
				if (tgts[i] >= 0) {
					def = def + RndDecr(Plrs[p].DeckMaster[tgts[i]].MaxDef);
					CardExitInit(p, (tarslt - 1) + (i * 2));
				}
			}

			ShipHPupdater(p, p, 3, att, def, tarcrd, tarslt, c, -1);

			infotxt = PlrPlaysName + ", boosts " + tarName + " and destroys its neighbours.";
			break;

		case 2472:
			// additional turn

			BaseHPupdater(p, p, 1, abVal, c, s);
			Plrs[p].ExtraTurn = true;

			UI.FxInsert(p, 21, 1);
			if (simLvl < 0) {
				Snd.PlaySnd(41);
			}

			infotxt = PlrPlaysName + " and gains an additional turn.";
			break;

		case 2473:
			// units: energy for both races of the card

			i = Plrs[p].DeckMaster[c].MajRace;
			j = abVal % 10;
			EngStockUpdater(p, 0, i - 1, j);
			i = Plrs[p].DeckMaster[c].MinRace;
			if (i == 0) {
				i = 9;
			}
			EngStockUpdater(p, 0, i - 1, j);

			UI.FxInsert(p, 21, 17);
			if (simLvl < 0) {
				Snd.PlaySnd(17);
			}

			BaseHPupdater(p, p, 1, (int) Math.floor(abVal * 0.1), c, s);
			infotxt = PlrPlaysName + " and gains energy.";
			break;

		case 2474:
			// random attack/defense boost between tens and units

			int min = (int) Math.floor(abVal * 0.1);
			max = abVal % 10;

			for (i = 0; i < 7; i++) {
				if (Plrs[p].Ships[i] >= 0) {

					att = Prandom(min, max + 1, simLvl);
					def = Prandom(min, max + 1, simLvl);

					ShipHPupdater(p, p, 3, att, def, Plrs[p].Ships[i], i + 5, c, -1);
				}
			}

			infotxt = PlrPlaysName + " and increases the attack and defense of their ships.";
			break;

		case 2475:
			// turn all opposing energy into random energy

			eng = 0;

			// Every opposing stock is summed and zeroed, and the total is added back at index 8
			// through mode 0.
			for (i = 0; i < 8; i++) {
				eng = eng + RndDecr(Plrs[tarplr].EngStock[i]);
				Plrs[tarplr].EngStock[i] = RndEncr(0);
			}

			EngStockUpdater(tarplr, 0, 8, eng);
			UI.FxInsert(tarplr, 21, 17);

			if (simLvl < 0) {
				Snd.PlaySnd(18);
			}

			infotxt = PlrPlaysName + " and turns all their opponent's energy into random energy.";
			break;

		case 2476:
			// remove all attack of the target and add defense

			att = RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrAtt);
			// Attack 4 with abVal 21 removes all 4 attack and adds 4 * 2 + 1 = 9 defense.
			def = (int) Math.floor(abVal * 0.1);
			def = att * def + (abVal % 10);

			ShipHPupdater(p, tarplr, 3, -att, def, tarcrd, tarslt, c, -1);

			infotxt = PlrPlaysName + " and removes all attack from " + tarName + ".";
			break;

		case 2477:
			// base damage with a chance to destroy a random structure
			baseTar = 0;
			if (simLvl < 0) {
				if (p == BtmPlr) {
					baseTar = TopPlr;
				} else {
					baseTar = BtmPlr;
				}
			} else {
				baseTar = SimOpp[simLvl];
			}

			BaseHPupdater(p, // updating side
					baseTar, // player to update
					0, // update type {0=basedmg | 1=apc/conv | 2=repair |
						// 3=hpmod}
					abVal, // update amount
					c, -1);

			boolean DesStruct = false;
			// The chance is 20 percent per structure of that player, so 3 structures give 60. One
			// index 0-4 is then drawn; an empty index or ability 18 means nothing is destroyed.
			rnd = 20 * Plrs[baseTar].StructCtr();
			if (Prandom(0, 100, simLvl) < rnd) {
				j = Prandom(0, 5, simLvl);
				if (Plrs[baseTar].Structs[j] >= 0) {
					unwavering = Plrs[baseTar].DeckMaster[Plrs[baseTar].Structs[j]].HasAbilID(18);
					if (unwavering < 0) {

						CardExitInit(baseTar, j);
						DesStruct = true;
					}
				}

			}

			if (DesStruct) {
				infotxt = PlrPlaysName + ", deals " + abVal + " damage to " + Plrs[tarplr].Name + ", and destroys a random structure.";
			} else {
				infotxt = PlrPlaysName + " and deals " + abVal + " damage to " + Plrs[tarplr].Name + ".";
			}
			break;

		case 2478:
			// destroy the target and spread its stats randomly over its owner's other ships

			unwavering = Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(18);
			if (unwavering >= 0) {
				infotxt = PlrPlaysName + ", it has no effect.";
			} else {
				// Attack and defense are read before removal and handed out one point at a time to
				// random ships of the same player. Each ship then gets one mode 3 update with its
				// collected points.
				att = RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrAtt);
				def = RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrDef);

				CardExitInit(tarplr, tarslt);

				if (Plrs[tarplr].ShipCtr() > 1) {
					int[] shipDEFs = new int[7];
					int[] shipATTs = new int[7];
					boolean validTarget = false;
					while (att > 0) {
						validTarget = false;
						// A pick is repeated until it lands on an occupied index other than the
						// removed ship's own.
						while (validTarget == false) {
							validTarget = true;
							j = Prandom(0, 7, simLvl);
							if (Plrs[tarplr].Ships[j] < 0) {
								validTarget = false;
							}
							if (j == tarslt - 5) {
								validTarget = false;
							}
						}
						shipATTs[j]++;
						att--;
					}
					while (def > 0) {
						validTarget = false;
						while (validTarget == false) {
							validTarget = true;
							j = Prandom(0, 7, simLvl);
							if (Plrs[tarplr].Ships[j] < 0) {
								validTarget = false;
							}
							if (j == tarslt - 5) {
								validTarget = false;
							}
						}

						shipDEFs[j]++;
						def--;
					}

					for (i = 0; i < 7; i++) {
						if (shipDEFs[i] + shipATTs[i] > 0) {
							ShipHPupdater(p, tarplr, 3,
									shipATTs[i], shipDEFs[i], Plrs[tarplr].Ships[i], i + 5, c, -1);
						}
					}

				}

				infotxt = PlrPlaysName + " and destroys " + tarName + ".";

			}
			break;

		case 2481:
			// raise the cost of all cards in the opponent's hand

			if (Plrs[tarplr].HandCtr() > 0) {
				for (i = 0; i < 8; i++) {
					j = Plrs[tarplr].Hand[i];
					if (j >= 0) {
						eng = RndDecr(Plrs[tarplr].DeckMaster[j].Eng1Cost) + abVal;
						Plrs[tarplr].DeckMaster[j].Eng1Cost = RndEncr(eng);
						if (tarplr == 0) {
							Crd.CrdRnd((2 + ((i % 3) * 154)), // x
									(2 + ((int) Math.floor(i / 3.0) * 154)), // y
									150, // angle
									i, // tgtslot
									5, // speed
									BMD[106].Pmap); // bmpslot

							Cmb.Draw106 = true;
						}
					}

				}
				if (simLvl < 0) {
					Snd.PlaySnd(18);
				}

				UI.FxInsert(tarplr, 21, 17);
				infotxt = PlrPlaysName + " and increases the cost of all cards in opponent's hand by " + abVal + ".";
			} else {
				infotxt = PlrPlaysName + ", it has no effect.";
			}
			break;

		case 2484:
			// opponent skips their next main phase

			Plrs[tarplr].SkipMain = true;
			UI.FxInsert(tarplr, 21, 6);
			if (simLvl < 0) {
				Snd.PlaySnd(42);
			}

			infotxt = PlrPlaysName + " and causes " + Plrs[tarplr].Name + " to skip their next main phase.";

			break;

		case 2486:
			// shuffle type 3 cards from the scrap back into the deck

			int scrCtr = Plrs[p].ScrapCtr();
			if (scrCtr > 0) {
				// The scrap is walked from the top down, moving up to abVal cards of CrdType 3
				// into the deck. The counters are kept locally and written back only if something
				// moved.
				boolean done = false;
				int crrCrd = scrCtr - 1;
				int actCtr = abVal;
				int movedCtr = 0;
				int dCtr = Plrs[p].DeckCtr();
				while (done == false) {
					j = Plrs[p].Scrap[crrCrd];
					if (j >= 0) {
						if (Plrs[p].DeckMaster[j].CrdType == 3) {
							// insert the card at a random deck position
							rnd = Prandom(0, dCtr, simLvl);
							i = dCtr;
							while (i > rnd) {
								Plrs[p].Deck[i] = Plrs[p].Deck[i - 1];
								i--;
							}
							dCtr++;
							Plrs[p].Deck[rnd] = Plrs[p].Scrap[crrCrd];
							i = crrCrd;

							while (i < scrCtr - 1) {
								Plrs[p].Scrap[i] = Plrs[p].Scrap[i + 1];
								i++;
							}
							Plrs[p].Scrap[scrCtr] = -1;
							scrCtr -= 1;
							movedCtr++;
							actCtr--;
							if (actCtr <= 0) {
								done = true;
							}
						}
					}
					crrCrd--;
					if (crrCrd < 0) {
						done = true;
					}
				}

				if (simLvl < 0) {
					Snd.PlaySnd(2);
				}

				if (movedCtr > 0) {
					Plrs[p].SetDeckCtr(dCtr);
					Plrs[p].SetScrapCtr(scrCtr);
					if (simLvl < 0) {
						ScrapRnd(p);
					}
					infotxt = PlrPlaysName + " and moves " + movedCtr + " cards from their scrap to deck.";
				} else {
					infotxt = PlrPlaysName + ", it has no effect.";
				}
			} else {
				infotxt = PlrPlaysName + ", it has no effect.";
			}
			break;

		case 2488:
			// copy the stats of the opposing ship in the same slot

			defopp = 0;
			if (simLvl < 0) {
				if (p == BtmPlr) {
					defopp = TopPlr;
				} else {
					defopp = BtmPlr;
				}
			} else {
				defopp = SimOpp[simLvl];
			}

			j = Plrs[defopp].Ships[tarslt - 5];

			if (j >= 0) {

				int CurrAtt = 0;
				int CurrDef = 0;

				// A MercBoss blocker passes on only a third of its attack and 15 percent of its
				// defense, rounded, so attack 9 gives 3.
				if (Plrs[defopp].DeckMaster[j].MercBoss) {
					CurrAtt = (int) Math.round(RndDecr(Plrs[defopp].DeckMaster[j].CurrAtt) * 0.33);
					CurrDef = (int) Math.round(RndDecr(Plrs[defopp].DeckMaster[j].CurrDef) * 0.15);
				} else {
					CurrAtt = RndDecr(Plrs[defopp].DeckMaster[j].CurrAtt);
					CurrDef = RndDecr(Plrs[defopp].DeckMaster[j].CurrDef);
				}

				// Differences are applied as mode 3 changes, so own 2 / 5 against 6 / 3 gives +4
				// attack and -2 defense. MaxDef is then overwritten with the blocker's maximum,
				// scaled the same way for a MercBoss.
				att = RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrAtt);
				def = RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrDef);
				if (att != CurrAtt) {
					att = CurrAtt - att;
				} else {
					att = 0;
				}
				if (def != CurrDef) {
					def = CurrDef - def;
				} else {
					def = 0;
				}
				ShipHPupdater(p, tarplr, 3, att, def, tarcrd, tarslt, c, -1);

				if (Plrs[defopp].DeckMaster[j].MercBoss) {
					def = (int) Math.round(RndDecr(Plrs[defopp].DeckMaster[j].MaxDef) * 0.15);
				} else {
					def = RndDecr(Plrs[defopp].DeckMaster[j].MaxDef);
				}

				Plrs[tarplr].DeckMaster[tarcrd].MaxDef = RndEncr(def);

				infotxt = PlrPlaysName + " and sets the attack and defense of " + tarName + " equal to its blocker's.";
			} else {
				infotxt = PlrPlaysName + ", it has no effect.";
			}

			break;

		case 2490:
			// mill the top cards of the target's deck

			if (Plrs[tarplr].DeckCtr() < abVal) {
				abVal = Plrs[tarplr].DeckCtr();
			}

			if (abVal > 0) {
				for (j = 0; j < abVal; j++) {
					i = Plrs[tarplr].Deck[Plrs[tarplr].DeckCtr() - 1];
					Plrs[tarplr].SetDeckCtr(Plrs[tarplr].DeckCtr() - 1);
					Plrs[tarplr].Scrap[Plrs[tarplr].ScrapCtr()] = i;
					Plrs[tarplr].SetScrapCtr(Plrs[tarplr].ScrapCtr() + 1);
					GlobalAuraCheck(21, tarplr, 99, simLvl);
				}
				if (simLvl < 0) {
					Snd.PlaySnd(1);
				}
				if (tarplr < 4) {
					ScrapRnd(tarplr);
				}
				UI.FxInsert(tarplr, 21, 6);
				infotxt = PlrPlaysName + " and causes the " + abVal + " top cards of " + Plrs[tarplr].Name_POS + " deck to be put in their scrap.";
			} else {
				infotxt = PlrPlaysName + ", it has no effect.";
			}

			break;

		case 2492:
			// boost own ships, doubled for ships sharing a race with the card

			att = (int) Math.floor(abVal * 0.1);
			def = abVal % 10;

			// A ship gets double the boost when any of its races matches any of the card's races,
			// counting minor races only in 1-8. abVal 21 gives +4 / +2 to matching ships and +2 /
			// +1 to the others.
			int mod = 1;
			int SmajR = -1;
			int SminR = -1;

			int AmajR = Plrs[p].DeckMaster[c].MajRace;
			int AminR = Plrs[p].DeckMaster[c].MinRace;

			for (i = 0; i < 7; i++) {
				if (Plrs[p].Ships[i] >= 0) {
					mod = 1;
					SmajR = Plrs[p].DeckMaster[Plrs[p].Ships[i]].MajRace;
					SminR = Plrs[p].DeckMaster[Plrs[p].Ships[i]].MinRace;

					if (SmajR == AmajR) {
						mod = 2;
					}
					if (SminR >= 1 && SminR <= 8) {
						if (SminR == AmajR) {
							mod = 2;
						}
					}
					if (AminR >= 1 && AminR <= 8) {
						if (SmajR == AminR) {
							mod = 2;
						}
					}
					if (SminR >= 1 && SminR <= 8 && AminR >= 1 && AminR <= 8) {
						if (SminR == AminR) {
							mod = 2;
						}
					}

					ShipHPupdater(p, p, 3, att * mod, def * mod, Plrs[p].Ships[i], i + 5, c, -1);
				}
			}

			if (att > 0 && def > 0) {
				infotxt = PlrPlaysName + " and increases the attack and defense of their ships.";
			} else if (att > 0) {
				infotxt = PlrPlaysName + " and increases the attack of their ships.";
			} else if (def > 0) {
				infotxt = PlrPlaysName + " and increases the defense of their ships.";
			}

			break;

		case 2493:
			// disable all opposing ships; shields absorb it

			for (i = 0; i < 7; i++) {
				// Each opposing ship is checked for a shield before it is disabled; a shielded
				// ship loses one shield instead.
				if (Plrs[tarplr].Ships[i] >= 0) {
					j = Plrs[tarplr].DeckMaster[Plrs[tarplr].Ships[i]].HasAbilID(3);
					if (j > 0) {
						Plrs[tarplr].DeckMaster[Plrs[tarplr].Ships[i]].AbilModif(false, 3, j - 1, -1, -1);
						UI.FxInsert(tarplr, i + 5, 18);
					} else {
						int unwavering2 = Plrs[tarplr].DeckMaster[Plrs[tarplr].Ships[i]].HasAbilID(18);
						if (unwavering2 < 0) {
							Plrs[tarplr].DeckMaster[Plrs[tarplr].Ships[i]].CanAttack = false;
							Plrs[tarplr].DeckMaster[Plrs[tarplr].Ships[i]].CanUseActi = false;
							GlobalAuraCheck(20, tarplr, i + 5, simLvl);
							UI.FxInsert(tarplr, i + 5, 6);
						}
					}
				}
			}

			if (simLvl < 0) {
				Snd.PlaySnd(16);
			}

			infotxt = PlrPlaysName + " and disables all opposing ships.";
			break;

		case 2494:
			// spend the card's race energy (all energy for race 9) to repair the base
			int rc = Plrs[p].DeckMaster[c].MajRace - 1;
			rep = 0;
			eng = 0;

			if (rc >= 8) {
				for (i = 0; i < 8; i++) {
					eng = eng + RndDecr(Plrs[p].EngStock[i]);
					Plrs[p].EngStock[i] = RndEncr(0);
				}
			} else {
				eng = RndDecr(Plrs[p].EngStock[rc]);
				Plrs[p].EngStock[rc] = RndEncr(0);
			}

			rep = (int) Math.round(abVal * 0.1 * eng);

			BaseHPupdater(p, // updating side
					p, // player to update
					2, // update type {0=basedmg | 1=apc/conv | 2=repair |
						// 3=hpmod}
					rep, // update amount
					c, -1);

			if (simLvl < 0) {
				Snd.PlaySnd(18);
			}

			infotxt = PlrPlaysName + " and repairs their base.";

			break;

		case 2495:
			// halve attack and defense of the target, or strip one shield from an enemy

			if (shield > 0 && TarOwner < 0) {
				Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 3, shield - 1, -1, -1);
				infotxt = PlrPlaysName + " and removes one shield from " + tarName + ".";
			} else {

				// Halves, rounded down, are subtracted, so 5 / 3 loses 2 attack and 1 defense.
				att = (int) Math.floor(RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrAtt) * 0.5);
				def = (int) Math.floor(RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrDef) * 0.5);

				ShipHPupdater(p, tarplr, 3, -att, -def, tarcrd, tarslt, c, -1);

				if (att > 0 && def > 0) {
					infotxt = PlrPlaysName + " and lowers the attack and defense of " + tarName + ".";

				} else if (att > 0) {
					infotxt = PlrPlaysName + " and lowers the attack of " + tarName + ".";
				} else if (def > 0) {
					infotxt = PlrPlaysName + " and lowers the defense of " + tarName + ".";
				} else {
					infotxt = PlrPlaysName + ", it has no effect.";
				}

			}

			break;

		case 2496:
			// lower defense of all ships in play, gaining energy per affected ship

			j = 0;
			// Every own ship and every unshielded opposing ship loses the tens as defense and
			// counts once for the units as energy. Shielded opposing ships lose a shield and are
			// not counted.
			def = (int) Math.floor(abVal * 0.1);
			eng = abVal % 10;

			int ctr = 0;

			for (i = 0; i < 7; i++) {
				if (Plrs[p].Ships[i] >= 0) {
					ctr++;
					ShipHPupdater(p, p, 3, 0, -def, Plrs[p].Ships[i], i + 5, c, -1);
				}
				if (Plrs[tarplr].Ships[i] >= 0) {
					j = Plrs[tarplr].DeckMaster[Plrs[tarplr].Ships[i]].HasAbilID(3);
					if (j > 0) {
						Plrs[tarplr].DeckMaster[Plrs[tarplr].Ships[i]].AbilModif(false, 3, j - 1, -1, -1);
					} else {
						ctr++;
						ShipHPupdater(p, tarplr, 3, 0, -def, Plrs[tarplr].Ships[i], i + 5, c, -1);
					}

				}
			}

			if (ctr > 0) {
				EngStockUpdater(p, 0, Plrs[p].DeckMaster[c].MajRace - 1, ctr * eng);
				infotxt = PlrPlaysName + " and receives energy.";
				UI.FxInsert(p, 21, 9 + Plrs[p].DeckMaster[c].MajRace - 1);
				if (simLvl < 0) {
					Snd.PlaySnd(17);
				}
			} else {
				infotxt = PlrPlaysName + " and lowers the defense of all ships in play.";
			}

			break;

		case 2497:
			// repair the base per own ship at the cost of one combat phase

			int amnt = abVal * Plrs[p].ShipCtr();
			BaseHPupdater(p, // updating side
					p, // player to update
					2, // update type {0=basedmg | 1=apc/conv | 2=repair |
						// 3=hpmod}
					amnt, // update amount
					c, -1);

			if (simLvl < 0) {
				Snd.PlaySnd(42);
			}

			j = RndDecr(Plrs[p].CombatCtr) - 1;
			if (j < 0) {
				j = 0;
			}
			Plrs[p].CombatCtr = RndEncr(j);

			UI.FxInsert(p, 21, 6);
			infotxt = PlrPlaysName + ", loses one combat phase and repairs their base.";

			break;

		case 2498:
			// mill opposing cards and damage the base by their cost

			defopp = 0;
			if (simLvl < 0) {
				if (p == BtmPlr) {
					defopp = TopPlr;
				} else {
					defopp = BtmPlr;
				}
			} else {
				defopp = SimOpp[simLvl];
			}

			dam = 0;
			ctr = 0;

			// Tens cards leave the top of the default opponent's deck, each adding both its costs
			// to the damage, and the units are added last. abVal 23 with costs 3 + 1 and 2 + 0
			// deals 9.
			int crds = (int) Math.floor(abVal * 0.1);
			if (crds > Plrs[defopp].DeckCtr()) {
				crds = Plrs[defopp].DeckCtr();
			}

			if (crds > 0) {
				for (i = 0; i < crds; i++) {
					dam = dam + RndDecr(Plrs[defopp].DeckMaster[Plrs[defopp].Deck[Plrs[defopp].DeckCtr() - 1]].Eng1Cost);
					dam = dam + RndDecr(Plrs[defopp].DeckMaster[Plrs[defopp].Deck[Plrs[defopp].DeckCtr() - 1]].Eng2Cost);
					ctr++;
					Plrs[defopp].Scrap[Plrs[defopp].ScrapCtr()] = Plrs[defopp].Deck[Plrs[defopp].DeckCtr() - 1];
					Plrs[defopp].Deck[Plrs[defopp].DeckCtr() - 1] = -1;
					Plrs[defopp].SetScrapCtr(Plrs[defopp].ScrapCtr() + 1);
					Plrs[defopp].SetDeckCtr(Plrs[defopp].DeckCtr() - 1);
					GlobalAuraCheck(21, defopp, 99, simLvl);
				}

				if (simLvl < 0) {
					ScrapRnd(defopp);
				}
				UI.FxInsert(defopp, 21, 6);

				if (simLvl < 0) {
					Snd.PlaySnd(1);
				}

			}

			dam = dam + (abVal % 10);

			BaseHPupdater(p, // updating side
					defopp, // player to update
					0, // update type {0=basedmg | 1=apc/conv | 2=repair |
						// 3=hpmod}
					dam, // update amount
					c, -1);

			if (ctr > 0 && dam > 0) {
				infotxt = PlrPlaysName + ", deals damage to " + tarName + " and forces them to scrap cards.";
			} else if (ctr > 0) {
				infotxt = PlrPlaysName + " and forces " + tarName + " to scrap cards.";
			} else if (dam > 0) {
				infotxt = PlrPlaysName + " and deals damage to " + tarName + ".";
			} else {
				infotxt = PlrPlaysName + ", it has no effect.";
			}

			break;

		case 2499:
			// repair own ships by the attack of the opposing ship in the same slot

			defopp = 0;
			if (simLvl < 0) {
				if (p == BtmPlr) {
					defopp = TopPlr;
				} else {
					defopp = BtmPlr;
				}
			} else {
				defopp = SimOpp[simLvl];
			}

			for (i = 0; i < 7; i++) {
				if (Plrs[p].Ships[i] >= 0) {
					if (Plrs[defopp].Ships[i] >= 0) {
						// Only own ships facing an opposing ship at the same index are repaired,
						// by abVal times that ship's current attack.
						j = abVal * RndDecr(Plrs[defopp].DeckMaster[Plrs[defopp].Ships[i]].CurrAtt);

						ShipHPupdater(p, p, 2, 0, j, Plrs[p].Ships[i], i + 5, c, -1);
					}
				}

			}

			infotxt = PlrPlaysName + " and repairs their ships.";

			break;

		case 2500:
			// move the top scrap card into the deck and repair the base

			scrCtr = Plrs[p].ScrapCtr();
			if (scrCtr > 0) {
				int dCtr = Plrs[p].DeckCtr();
				// The top scrap card goes to a random deck position. The repair uses the scrap
				// count left afterwards plus abVal, so 4 scrap cards and abVal 1 repair 4.
				rnd = Prandom(0, dCtr, simLvl);
				i = dCtr;
				while (i > rnd) {
					Plrs[p].Deck[i] = Plrs[p].Deck[i - 1];
					i--;
				}

				dCtr++;
				Plrs[p].Deck[rnd] = Plrs[p].Scrap[scrCtr - 1];
				scrCtr--;
				Plrs[p].SetDeckCtr(dCtr);
				Plrs[p].SetScrapCtr(scrCtr);
				if (simLvl < 0) {
					ScrapRnd(p);
				}

				rep = scrCtr + abVal;

				BaseHPupdater(p, // updating side
						p, // player to update
						2, // update type {0=basedmg | 1=apc/conv | 2=repair |
							// 3=hpmod}
						rep, // update amount
						c, -1);

				if (simLvl < 0) {
					Snd.PlaySnd(2);
				}

				if (rep > 0) {
					infotxt = PlrPlaysName + ", moves a cards from their scrap to deck and repairs their base.";
				} else {
					infotxt = PlrPlaysName + " and moves a cards from their scrap to their deck.";
				}

			} else {
				rep = scrCtr + abVal;
				BaseHPupdater(p, // updating side
						p, // player to update
						2, // update type {0=basedmg | 1=apc/conv | 2=repair |
							// 3=hpmod}
						rep, // update amount
						c, -1);

				if (rep > 0) {
					infotxt = PlrPlaysName + " and repairs their base.";
				} else {
					infotxt = PlrPlaysName + ", it has no effect.";
				}
			}
			break;

		case 2502:
			// units: temporary base mitigation, tens: base HP per opposing ship

			int currMit = RndDecr(Plrs[p].Mitig[2]);
			int tmpMit = abVal % 10;
			boolean mitUpd = false;

			// Mitig[2] is overwritten when it is 0 or larger than the units value, so an existing
			// smaller non-zero value is kept.
			if (currMit == 0 || currMit > tmpMit) {
				Plrs[p].Mitig[2] = RndEncr(tmpMit);
				mitUpd = true;
				UI.FxInsert(p, 21, 18);
				if (simLvl < 0) {
					Snd.PlaySnd(20);
				}

			}

			defopp = 0;
			if (simLvl < 0) {
				if (p == BtmPlr) {
					defopp = TopPlr;
				} else {
					defopp = BtmPlr;
				}
			} else {
				defopp = SimOpp[simLvl];
			}

			// Tens are multiplied by the default opponent's ship count, so abVal 20 against 3
			// ships adds 6 base HP.
			int hp = (int) Math.floor(abVal * 0.1) * Plrs[defopp].ShipCtr();

			BaseHPupdater(p, // updating side
					p, // player to update
					3, // update type {0=basedmg | 1=apc/conv | 2=repair |
						// 3=hpmod}
					hp, // update amount
					c, -1);

			if (hp > 0 && mitUpd) {
				infotxt = PlrPlaysName + ", gains temporary base mitigation and increases their base HP.";
			} else if (hp > 0) {
				infotxt = PlrPlaysName + " and increases their base HP.";
			} else if (mitUpd) {
				infotxt = PlrPlaysName + " and gains temporary base mitigation.";
			} else {
				infotxt = PlrPlaysName + ", it has no effect.";
			}

			break;

		case 2503:
			// empty the energy stocks of every active player

			for (int pp = Poff; pp < 4 + Poff; pp++) {
				if (Plrs[pp].Active && Plrs[pp].Alive) {
					for (i = 0; i < 8; i++) {
						Plrs[pp].EngStock[i] = RndEncr(0);
					}
				}
			}

			if (simLvl < 0) {
				Snd.PlaySnd(18);
			}

			infotxt = PlrPlaysName + " and drains all energy from all stocks.";

			break;

		case 2505:
			// units: energy type, tens: base energy generation gained

			int engt = abVal % 10;

			amnt = (int) Math.floor(abVal * 0.1);
			if (simLvl < 0) {
				Snd.PlaySnd(19);
			}

			Plrs[p].BaseEng[engt] = RndEncr(RndDecr(Plrs[p].BaseEng[engt]) + amnt);
			UI.FxInsert(p, 21, 9 + engt);

			infotxt = PlrPlaysName + " and increases their base energy generation by " + amnt + ".";
			break;

		case 2506:
			// destroy random opposing ships

			int destr = abVal;

			if (destr > Plrs[tarplr].ShipCtr()) {
				destr = Plrs[tarplr].ShipCtr();
			}

			ctr = destr;
			while (destr > 0) {
				j = Prandom(0, 7, simLvl);
				while (Plrs[tarplr].Ships[j] < 0) {
					j = Prandom(0, 7, simLvl);
				}

				int unwavering2 = Plrs[tarplr].DeckMaster[Plrs[tarplr].Ships[j]].HasAbilID(18);
				if (unwavering2 < 0) {
					CardExitInit(tarplr, j + 5);
				}
				destr--;
			}

			if (ctr > 0) {
				infotxt = PlrPlaysName + " and destroys " + ctr + " opposing ships.";
			} else {
				infotxt = PlrPlaysName + ", it has no effect.";
			}

			break;

		case 2508:
			// raise own base HP

			BaseHPupdater(p, // updating side
					p, // player to update
					3, // update type {0=basedmg | 1=apc/conv | 2=repair |
						// 3=hpmod}
					abVal, // update amount
					c, -1);

			infotxt = PlrPlaysName + " and increases their base HP by " + abVal + ".";
			break;

		case 2510:
			// damage every opposing ship named like the target

			ctr = 0;
			for (i = 0; i < 7; i++) {
				j = Plrs[tarplr].Ships[i];
				if (j >= 0) {
					// Matching uses the target's real card name, even when tarName is hidden.
					if (Plrs[tarplr].DeckMaster[j].Name.equals(Plrs[tarplr].DeckMaster[tarcrd].Name)) {
						ShipHPupdater(p, tarplr, 0, 0, abVal, j, i + 5, c, -1);
						ctr++;
					}
				}
			}
			if (ctr == 1) {
				infotxt = PlrPlaysName + " and deals " + abVal + " damage to " + tarName + ".";
			} else if (ctr == 2) {
				infotxt = PlrPlaysName + " and deals " + abVal + " damage to " + tarName + " and to 1 other.";
			} else {
				infotxt = PlrPlaysName + " and deals " + abVal + " damage to " + tarName + " and to " + (ctr - 1) + " others.";
			}

			break;

		case 2511:
			// convert own energy into random energy at a ratio of tens to units
			ctr = 0;
			for (i = 0; i < 8; i++) {
				ctr = ctr + RndDecr(Plrs[p].EngStock[i]);
				Plrs[p].EngStock[i] = RndEncr(0);
			}

			ctr = (int) Math.floor(ctr / Math.floor(abVal * 0.1));
			ctr = ctr * (abVal % 10);

			if (ctr > 0) {
				EngStockUpdater(p, 0, 8, ctr);
			}

			if (simLvl < 0) {
				Snd.PlaySnd(18);
			}
			if (simLvl < 0) {
				Snd.PlaySnd(19);
			}

			UI.FxInsert(p, 21, 17);

			if (ctr > 0) {
				infotxt = PlrPlaysName + " and drains their energy to generate " + ctr + " energy.";
			} else {
				infotxt = PlrPlaysName + " and drains their energy.";
			}

			break;

		case 2512:
			// add base energy generation to a random type that has none
			ctr = 0;

			for (i = 0; i < 8; i++) {
				if (RndDecr(Plrs[p].BaseEng[i]) == 0) {
					ctr++;
				}
			}

			if (ctr > 0) {
				boolean found = false;
				while (found == false) {
					j = Prandom(0, 8, simLvl);
					if (RndDecr(Plrs[p].BaseEng[j]) == 0) {
						found = true;
						Plrs[p].BaseEng[j] = RndEncr(RndDecr(Plrs[p].BaseEng[j]) + abVal);
						UI.FxInsert(p, 21, 9 + j);
					}
				}

				if (simLvl < 0) {
					Snd.PlaySnd(19);
				}

				if (simLvl < 0) {
					Snd.PlaySnd(2);
				}

				// Ability 5 with value 11 is given only when a type was raised.
				Plrs[p].DeckMaster[c].AbilModif(false, 5, 11, -1, -1);
				infotxt = PlrPlaysName + " and increases their base energy generation by " + abVal + ".";
			} else {
				infotxt = PlrPlaysName + ", it has no effect.";
			}

			break;

		case 2513:
			// empty the opponent's energy stock

			for (i = 0; i < 8; i++) {
				Plrs[tarplr].EngStock[i] = RndEncr(0);
			}

			if (simLvl < 0) {
				Snd.PlaySnd(18);
			}

			infotxt = PlrPlaysName + " and drains all energy from opponent.";
			break;

		case 2514:
			// racial resistance against the race facing each own ship

			int opprace = 0;
			int raceres = 0;
			vsrace = 0;
			vsamnt = 0;

			for (i = 0; i < 7; i++) {
				j = Plrs[p].Ships[i];
				if (j >= 0) {
					if (Plrs[tarplr].Ships[i] >= 0) {
						opprace = Plrs[tarplr].DeckMaster[Plrs[tarplr].Ships[i]].MajRace - 1;
					} else {
						opprace = Plrs[tarplr].BaseID;
					}
					if (opprace == 8) {
						opprace = Prandom(0, 8, simLvl);
					}

					// Ability 21 is built as race * 10 + amount. If the existing entry names the
					// same race, its units are added: race 3, abVal 2 and existing 34 give 36.
					// Otherwise the entry becomes race * 10 + abVal.
					raceres = Plrs[p].DeckMaster[j].HasAbilID(21);
					vsrace = opprace;
					vsamnt = abVal;
					if (raceres > 0) {
						crrrace = (int) Math.floor(raceres * 0.1);
						if (crrrace == vsrace) {
							vsamnt = vsamnt + (raceres % 10);
						}
					}

					Plrs[p].DeckMaster[j].AbilModif(false, 21, (vsrace * 10) + vsamnt, -1, -1);

					if (simLvl < 0) {
						UI.FxInsert(p, 5 + i, 4);
					}
				}
				// The sound call sits outside the ship check, so the live game requests it once
				// for each of the seven indices.
				if (simLvl < 0) {
					Snd.PlaySnd(41);
				}
			}

			infotxt = PlrPlaysName + " and grants racial resistance to their ships.";

			break;

		case 2515:
			// tens: number of hand cards, units: blueprint value added to each

			crdctr = (int) Math.floor(abVal * 0.1);
			if (Plrs[p].HandCtr() < crdctr) {
				crdctr = Plrs[p].HandCtr();
			}

			// true marks hand slots that are empty or already handled
			boolean[] hcrds = new boolean[8];
			for (i = 0; i < 8; i++) {
				hcrds[i] = false;
				if (Plrs[p].Hand[i] < 0) {
					hcrds[i] = true;
				}
			}

			if (crdctr > 0) {
				if (simLvl < 0) {
					Snd.PlaySnd(41);
				}
				infotxt = PlrPlaysName + " and grants the blueprint passive to cards in hand.";
			} else {
				infotxt = PlrPlaysName + ", it has no effect.";
			}

			while (crdctr > 0) {

				valctr = 0;

				for (i = 0; i < 8; i++) {
					if (hcrds[i] == false) {
						valctr++;
					}
				}

				if (valctr > 0) {
					int rndcrd = Prandom(0, 8, simLvl);
					while (hcrds[rndcrd]) {
						rndcrd = Prandom(0, 8, simLvl);
					}

					int blue = Plrs[p].DeckMaster[Plrs[p].Hand[rndcrd]].HasAbilID(24);
					if (blue < 0) {
						blue = 0;
					}
					blue = blue + (abVal % 10);

					Plrs[p].DeckMaster[Plrs[p].Hand[rndcrd]].AbilModif(false, 24, blue, -1, -1);
					hcrds[rndcrd] = true;
					crdctr -= 1;
				} else {
					crdctr = 0;
				}

			}
			break;

		case 2516:
			// scale the target's AMC value by abVal percent, or set it

			int amc = Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(23);
			if (amc > 0) {
				amc = (int) Math.round((double) amc * abVal * 0.01);
			} else {
				amc = abVal;
			}

			Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 23, amc, -1, -1);

			if (simLvl < 0) {
				Snd.PlaySnd(41);
				if (abVal > 100) {
					UI.FxInsert(tarplr, tarslt, 4);
				} else {
					UI.FxInsert(tarplr, tarslt, 5);
				}
			}

			infotxt = PlrPlaysName + " and modifies the AMC value of " + tarName + ".";

			break;

		case 2517:
			// energy per matching ship and remaining combat phase

			majrace = Plrs[p].DeckMaster[c].MajRace;
			minrace = Plrs[p].DeckMaster[c].MinRace;

			majeng = 0;
			mineng = 0;

			for (i = 0; i < 7; i++) {
				j = Plrs[p].Ships[i];
				if (j >= 0) {

					if (Plrs[p].DeckMaster[j].MajRace == majrace || Plrs[p].DeckMaster[j].MinRace == majrace) {
						majeng = majeng + 1;
					}

					if (minrace != 0 && minrace != 9) {
						if (Plrs[p].DeckMaster[j].MajRace == minrace || Plrs[p].DeckMaster[j].MinRace == minrace) {
							mineng = mineng + 1;
						}
					}
				}
			}

			majeng = majeng * (int) Math.floor(abVal * 0.1);
			mineng = mineng * (int) Math.floor(abVal * 0.1);

			majeng = majeng * RndDecr(Plrs[p].CombatCtr);
			mineng = mineng * RndDecr(Plrs[p].CombatCtr);

			if (majeng > 0) {
				EngStockUpdater(p, 0, majrace - 1, majeng);
			}

			if (mineng > 0) {
				EngStockUpdater(p, 0, minrace - 1, mineng);
			}

			if (simLvl < 0) {
				Snd.PlaySnd(17);
			}

			if (majeng + mineng > 0) {
				infotxt = PlrPlaysName + " and gains " + (majeng + mineng) + " energy.";
			} else {
				infotxt = PlrPlaysName + " and loses all combat phases this turn.";
			}

			break;

		case 2518:
			// destroy the target and give matching own ships defense based on its cost

			majrace = Plrs[p].DeckMaster[c].MajRace;
			minrace = Plrs[p].DeckMaster[c].MinRace;

			// abVal splits into hundreds (cost per step), tens (flat defense) and units (defense
			// per step). 213 against a target costing 5 gives 1 + round(5 / 2 * 3) = 1 + 8 = 9.
			int flatdef = (int) (Math.floor(abVal * 0.1) % 10);
			int perdef = abVal % 10;
			int percost = (int) Math.floor(abVal * 0.01);

			int tarcost = RndDecr(Plrs[tarplr].DeckMaster[tarcrd].Eng1Cost) + RndDecr(Plrs[tarplr].DeckMaster[tarcrd].Eng2Cost);

			int totdefgain = flatdef + (int) Math.round((tarcost / (double) percost) * perdef);

			ctr = 0;

			for (i = 0; i < 7; i++) {
				j = Plrs[p].Ships[i];
				if (j >= 0) {
					// A real minor race widens the match to either of the card's races; otherwise
					// only the major race counts. The target leaves play after the boosts.
					if (minrace != 0 && minrace != 9) {
						if (Plrs[p].DeckMaster[j].MajRace == minrace || Plrs[p].DeckMaster[j].MinRace == minrace || Plrs[p].DeckMaster[j].MajRace == majrace || Plrs[p].DeckMaster[j].MinRace == majrace) {
							ShipHPupdater(p, p, // owner,aplr,action,att,def,shipposi,shiptgt,sdata,tsdata
									3, // action
									0, // att
									totdefgain, // def
									j, i + 5, c, -1); // tarcrd

							ctr++;
						}
					} else {
						if (Plrs[p].DeckMaster[j].MajRace == majrace || Plrs[p].DeckMaster[j].MinRace == majrace) {
							ShipHPupdater(p, p, // owner,aplr,action,att,def,shipposi,shiptgt,sdata,tsdata
									3, // action
									0, // att
									totdefgain, // def
									j, i + 5, c, -1); // tarcrd

							ctr++;
						}

					}
				}
			}

			CardExitInit(tarplr, tarslt);
			if (ctr > 0) {
				infotxt = PlrPlaysName + ", destroys " + tarName + " and boosts their ships.";

			} else {
				infotxt = PlrPlaysName + " and destroys " + tarName + ".";
			}

			break;

		case 2519:
			// raise the activation cost of the target

			if (Plrs[tarplr].DeckMaster[tarcrd].HasActi > 0) {
				int acticost = RndDecr(Plrs[tarplr].DeckMaster[tarcrd].ActiCost) + abVal;
				Plrs[tarplr].DeckMaster[tarcrd].ActiCost = RndEncr(acticost);

				if (simLvl < 0) {
					Snd.PlaySnd(41);
				}

				infotxt = PlrPlaysName + " and increases the acti cost of " + tarName + ".";
			} else {
				infotxt = PlrPlaysName + ", it has no effect.";
			}

			break;

		case 2520:
			// energy of each own ship's race

			if (Plrs[p].ShipCtr() > 0) {
				ctr = 0;
				// engs is indexed by MajRace - 1, so nine races fit, and each own ship adds abVal
				// to its race's entry.
				int[] engs = new int[9];
				for (i = 0; i < 7; i++) {
					if (Plrs[p].Ships[i] >= 0) {
						engs[Plrs[p].DeckMaster[Plrs[p].Ships[i]].MajRace - 1] += abVal;
					}
				}
				for (i = 0; i < 9; i++) {
					if (engs[i] > 0) {
						EngStockUpdater(p, 0, i, engs[i]);
						ctr += engs[i];
					}
				}

				if (simLvl < 0) {
					Snd.PlaySnd(17);
				}

				if (ctr > 0) {
					infotxt = PlrPlaysName + " and generates " + ctr + " energy.";
				} else {
					infotxt = PlrPlaysName + ", it has no effect.";
				}

			} else {
				infotxt = PlrPlaysName + ", it has no effect.";
			}

			break;

		case 2521:
			// tens: passive ability id, units: value granted to all own ships

			if (Plrs[p].ShipCtr() > 0) {
				// Tens choose the ability. 22 and 21 get a random race 0-7 times 10 plus the
				// units, replacing the old value, while 1, 2, 3 and 15 add the units to what
				// exists. Other IDs change nothing and leave no message.
				int pid = (int) Math.floor(abVal * 0.1);
				val = (abVal % 10);
				int oldval = 0;
				for (i = 0; i < 7; i++) {
					{
						j = Plrs[p].Ships[i];
						if (j >= 0) {
							if (pid == 22) {
								Plrs[p].DeckMaster[j].AbilModif(false, 22, (10 * Prandom(0, 8, simLvl)) + val, -1, -1);
							}
							if (pid == 21) {
								Plrs[p].DeckMaster[j].AbilModif(false, 21, (10 * Prandom(0, 8, simLvl)) + val, -1, -1);
							}

							if (pid == 1) {
								oldval = Plrs[p].DeckMaster[j].HasAbilID(1);
								if (oldval < 0) {
									oldval = 0;
								}
								Plrs[p].DeckMaster[j].AbilModif(false, 1, oldval + val, -1, -1);
							}
							if (pid == 2) {
								oldval = Plrs[p].DeckMaster[j].HasAbilID(2);
								if (oldval < 0) {
									oldval = 0;
								}
								Plrs[p].DeckMaster[j].AbilModif(false, 2, oldval + val, -1, -1);
							}
							if (pid == 3) {
								oldval = Plrs[p].DeckMaster[j].HasAbilID(3);
								if (oldval < 0) {
									oldval = 0;
								}
								Plrs[p].DeckMaster[j].AbilModif(false, 3, oldval + val, -1, -1);
							}
							if (pid == 15) {
								oldval = Plrs[p].DeckMaster[j].HasAbilID(15);
								if (oldval < 0) {
									oldval = 0;
								}
								Plrs[p].DeckMaster[j].AbilModif(false, 15, oldval + val, -1, -1);
							}

						}
					}
				}
				if (pid == 22) {
					infotxt = PlrPlaysName + " and grants all their ships the strong vs race passive.";
				}
				if (pid == 21) {
					infotxt = PlrPlaysName + " and grants all their ships the racial resist passive.";
				}

				if (pid == 1) {
					infotxt = PlrPlaysName + " and grants all their ships additional resistance.";
				}
				if (pid == 2) {
					infotxt = PlrPlaysName + " and grants all their ships additional retaliation.";
				}
				if (pid == 3) {
					infotxt = PlrPlaysName + " and grants all their ships additional shield.";
				}
				if (pid == 15) {
					infotxt = PlrPlaysName + " and grants all their ships additional random attacks.";
				}

				if (simLvl < 0) {
					Snd.PlaySnd(41);
				}
			} else {
				infotxt = PlrPlaysName + ", it has no effect.";
			}

			break;

		case 2799:
			// install the played card as a global aura
			Plrs[p].GlobAuras[0].CopyFromCard(Plrs[p].DeckMaster[c]);
			Plrs[p].GlobActive[0] = true;

			if (simLvl < 0) {
				if (p == 0) {
					Crd.CrdRnd(0, // start X
							410, // start Y
							90, // angle
							p, // tgtslot
							10, // speed
							BMD[107].Pmap); // bmpslot

					Cmb.Draw107 = true;
				}
				if (p == 1) {
					Crd.CrdRnd(0, // start X
							410, // start Y
							90, // angle
							p, // tgtslot
							10, // speed
							BMD[108].Pmap); // bmpslot

					Cmb.Draw108 = true;
				}

				Snd.PlaySnd(41);
			}

			infotxt = PlrPlaysName + " and creates a global aura.";
			break;

		default:
			// Unknown IDs are only traced; infotxt stays empty, so nothing is shown.
			Util.Trace("ERROR ", "ACTION ABIL HANDLER COULD NOT HANDLE ABIL ID " + abil + " (p=" + p + ",c=" + c + ",s=" + s + ")");

		}

		// Only the live game reports. The popup is skipped when player 0 is acting, while the log
		// line is written for every acting player.
		if (simLvl < 0) {
			if (!infotxt.equals("")) {

				if (ActPlr != 0) {
					Cmb.InfoPopup(infotxt);
				}
				Cups.ComLogUpdate("<tabs>" + infotxt);
			}
		}
	}

}

/*
 * Builds the rules text shown for action-card abilities, keyed by an ability ID from 2400 to 2521
 * and a numeric ability value. A single static method picks one switch case, fills a short line
 * and a longer explanation, and returns the short line alone or both together. Many IDs pack two
 * numbers into the value: the tens digit and above form one amount and the units digit forms
 * another, split with floor(abVal*0.1) and abVal % 10. Energy and race names come from the lookup
 * arrays in vrs, indexed by the major and minor race held in Pop.PpCard. The vrs.AbilEngIcons flag
 * moves every energy-name lookup to the icon variants.
 */
package net.torlenix.hd3.dat;

import net.torlenix.hd3.rdr.Pop;
import net.torlenix.hd3.vrs;

/**
 * Holds no fields and has a single static method, so it is only used as a namespace for the text
 * builder.
 */
public class AbStr5 {

	/**
	 * Returns IStr, the one-line summary, or, when fullInfo is true, IStr wrapped in <ital>
	 * markers followed by a newline and FStr, the long explanation. Race-dependent cases read
	 * Pop.PpCard.MajRace and MinRace at call time, so the text matches whatever card those fields
	 * describe when this is called. MajRace is used as MajRace-1 into vrs.engNamesEnergy and
	 * vrs.RaceNames, so it must be between 1 and 9 for those cases.
	 */
	public static String Actions(int abID, int abVal, boolean fullInfo) {
		//errors
		String IStr = "ERROR - missing abil info for ID " + abID + " fullinfo = " +fullInfo;
		// Empty by default, so an unknown ID with fullInfo yields the tagged error line followed
		// by a newline and nothing after it.
		String FStr = "";
		
		// Starts empty on every call; cases that only append to it with += (such as 2404, 2429 and
		// 2469) depend on this starting value.
		String tmp = "";
		int abRC = 0;
		// offset into the icon variants of the energy names
		int abNG = 0;
		if(vrs.AbilRaceIcons){abRC = 9;}
		// With the flag on, an energy lookup for major race 3 reads index 9+3-1 = 11 instead of 2,
		// so vrs.engNamesEnergy must hold the plain names at 0–8 and the icon names at 9–17.
		if(vrs.AbilEngIcons){abNG = 9;}
		
		// Exactly one case runs per call, each ending in break. Locals declared in one case (att,
		// def, res, eng, gain, drain, dam, rep, damB, bhp) stay in scope for later cases in the
		// same switch block, and later cases assign them before use. Wrapping a declaring case in
		// braces or moving it below its users would stop those cases from compiling.
		switch(abID) {
		case 2400:
			IStr = "Deal " + abVal + " damage to one target ship.";
			FStr = "This action will deal " + abVal + " damage to the chosen target ship.";
			break;
		case 2401:
			IStr = "Disable one target ship for one turn.";
			FStr = "This action will disable to the chosen target ship for one turn. The "
					+"target will be unable to attack or use any activatable abilities during this time.";
			break;
		case 2402:
			// The tens digit is the energy received and the units digit is the rate increase; for
			// example, abVal 32 gives 3 energy and a rate increase of 2.
			IStr = "Receive "+(int)Math.floor(abVal*0.1)+""+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+" and increase your base's";
			// The space is added only for icon names, so in the plain-text mode the energy name is
			// joined directly after "base's".
			if(vrs.AbilEngIcons){IStr += " ";}		
			IStr += ""+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+" generation rate by "+abVal % 10+".";
			// Repeats the same two-digit split as the short text so both lines quote matching
			// numbers.
			FStr = "This action will generate "+(int)Math.floor(abVal*0.1)+""+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+" and increases your base's";
			if(vrs.AbilEngIcons){FStr += " ";}		
			FStr += ""+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+" generation rate by "+abVal % 10
					+" (this is the energy your base generates at the start of each of your turns).";
			break;
		case 2403:
			IStr = "Enable all your ships to attack.";
			FStr = "This action will enable all your ships to attack. Other factors can still keep "
					+"your ships from attacking, such as having no combat phase. This action does not remove"
					+" any Immobile passive abilities your ships might have.";
			break;
		// A value below 10 gives attack 0 and only the defense clause, and a multiple of 10 gives
		// only the attack clause.
		case 2404:
			// abVal packs the attack in its tens and the defense in its units
			int att = (int)Math.floor(abVal*0.1);
			int def = abVal % 10;
			// Traces: 21 becomes "2 attack and 1 defense", 20 becomes "2 attack", 1 becomes "1
			// defense". The joining " and " is added only when both parts are present.
			if(att > 0) {
				tmp = att+" attack";
				if(def > 0) {tmp+=" and ";}
			}
			if(def > 0) {
				tmp += def+" defense";
			}
			IStr = "Target ship gains "+tmp+".";
			FStr = "The chosen target ship for this action will gain "+tmp+" for as long as that ship stays in play.";
			break;
		
		case 2405:
			// Reuses att and def declared in case 2404 and builds each line inline rather than
			// through tmp.
			att = (int)Math.floor(abVal*0.1);
			def = abVal % 10;
			IStr = "Repair target ship, it gains ";
			if(att > 0) {
				IStr += ""+att+" attack";
				if(def > 0) {IStr +=" and ";}
			}
			if(def > 0) { IStr += ""+def+" defense";}
			IStr += ".";
			
			// Built separately from IStr with the same branches, so a wording change to the attack
			// or defense clause must be made in both places.
			FStr = "This action will fully repair the chosen target ship, that ship also gains ";
			if(att > 0) {
				FStr+=""+att+" attack";
				if(def > 0) {FStr+=" and ";}
			}
			if(def > 0) { FStr += def+" defense";}
			FStr += " for as long as it stays in play.";
			break;
		case 2406:
			// A positive value adds a "+ N" term to the X formula; zero or a negative value gives
			// the plain X wording.
			if(abVal > 0) {
				IStr = "Deal X + "+abVal+" damage to all opposing ships, where X is the number of ships owned by the current opponent.";
				FStr = "This action will deal damage to all ships owned by the current opponent, "
						+"equal to the number of ships this opponent has in play + "+abVal+".";
			} else {
				IStr = "Deal X damage to all opposing ships, where X is the number of ships owned by the current opponent.";
				FStr = "This action will deal damage to all ships owned by the current opponent, "
						+"equal to the number of ships this opponent has in play.";
			}
			break;
		case 2407:
			IStr = "Destroy target structure.";
			FStr = "This action will destroy the chosen structure.";
			break;
		case 2408:
			IStr = "Target ship you own deals X damage, equal to its attack, to opponent and is immobilized for one turn.";
			FStr = "This action will allow the chosen ship to deal damage to the base of the current opponent, "
					+"equal to this ship's current attack. The ship will be immobilized for one turn.";
			break;
		case 2409:
			// abVal is the energy amount with no digit split; the energy name is the major race's
			// entry.
			IStr = "If opponent has more cards in hand than you, receive "+abVal+
					vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+". Draw a card.";
			FStr = "This action will generate "+abVal+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+", if "
					+"the current opponent has more cards in hand than you. This action remains part of your hand until its effect "
					+"has resolved, thus it will count towards the number of cards in your hand. If your hand is not full at the time "
					+"this action is played, it will allow you to draw a card.";
			break;
		case 2410:
			// abVal is used whole as the defense gained by the target and each neighbour.
			IStr = "Target ship you own and its neighbours each gain "+abVal+" defense, but can't attack for one turn.";
			FStr = "This action will increase the defense of the chosen ship target and its neighbours by "+abVal+". "
					+"The affected ships can't attack for one turn.";
			break;
		case 2411:
			IStr = "Disable all ships in play for one turn.";
			FStr = "This action will disable all ships currently in play for one turn. Disabled ships can't attack or use"
					+" activatable abilities.";
			break;
		case 2412:
			// The "+ N" suffix appears only for a positive abVal, and both lines then add the
			// clause about the card returning to the deck bottom.
			IStr = "Receive X "+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+", equal to the number of structures you own";
			if(abVal > 0) {
				IStr += " + "+abVal+".";
			} else {
				IStr += ".";
			}
			IStr += " If there are no copies of this card in your deck, this card is placed at the bottom of your deck.";
			FStr = "This action will generate X "+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+", equal to "
					+"the number of structures you have in play";
			if(abVal > 0) {
				FStr += " + "+abVal+".";
			} else {
				FStr += ".";
			}
			FStr += " After this card has been resolved, if there are no more copies of this card in your deck, "
					+"this card will be placed at the bottom of your deck.";
			break;
		case 2413:
			IStr = "Destroy target ship. The owner of that ship gains half of the ship's energy cost (rounded up).";
			FStr = "This action will destroy the chosen target ship. The owner of the "
					+"destroyed ship gains half of the ship's energy cost (rounded up).";
			break;
		case 2414:
			IStr = "Repair your base for "+abVal+" HP.";
			FStr = "This action will repair your base for up to "+abVal+" HP.";
			break;
		case 2415:
			IStr = "Opponent loses "+abVal+" random energy.";
			FStr = "This action will drain up to "+abVal+" energy from the opponent. The "
					+"energy that gets drained is randomly chosen.";
			break;
		case 2416:
			// Same split as 2404, tens as attack and units as defense, but the attack is always
			// printed, so abVal 5 reads "by 0 and the defense by 5".
			att = (int)Math.floor(abVal*0.1);
			def = abVal % 10;
			
			IStr = "Lower the attack of target ship by "+att;
			if(def > 0) {
				IStr += " and the defense by "+def+".";
			}else {
				IStr += ".";
			}
			FStr = "This action will lower the attack of the chosen target ship by "+att;
			if(def > 0) {
				FStr += " and its defense by "+def+".";
			}else {
				FStr += ".";
			}
			break;
		case 2417:
			// The digit order is reversed from the attack/defense cases: the units digit is
			// resistance and the tens digit is defense, so 32 gives 2 resistance and 3 defense.
			int res = abVal % 10;
			def = (int)Math.floor(abVal*0.1);
			
			IStr = "Target ship gains "+res+" resistance";
			if(def > 0) {
				IStr += " and "+def+" defense.";
			}else {
				IStr += ".";
			}
			FStr = "This action will grant the target ship "+res+" additional resistance";
			if(def > 0) {
				FStr += " and "+def+" defense.";
			}else {
				FStr += ".";
			}
			break;
		case 2418:
			// Tens digit is the defense lost by each ship; units digit is the energy received per
			// affected ship, so 23 means lose 2, receive 3 each.
			def = (int)Math.floor(abVal*0.1);
			int eng = abVal % 10;
			IStr = "All your ships lose "+def+" defense. Receive "
					+""+eng+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+" for each affected ship.";
			FStr = "This action will cause all your ships to lose "+def+" defense, "
					+"but for each affected ship, you'll receive "+eng+""+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+".";
			break;
		case 2419:
			IStr = "Lower the HP of the opposing base by "+abVal+".";
			FStr = "This action will lower the current and maximum HP of the opposing base by "+abVal+".";
			break;
		case 2420:
			// Tens digit is the amount of each energy gained; units digit is the opponent's random
			// energy loss.
			int gain = (int)Math.floor(abVal*0.1);
			int drain = abVal % 10;
			int maj = Pop.PpCard.MajRace;
			int min = Pop.PpCard.MinRace;
			
			// A minor race of 0 or 9 means no distinct second race. A major race of 9 then gets
			// twice the amount of its own energy. Any other major race gets its own energy plus
			// the entry at index abNG+8, the same slot race 9 maps to. For example, 23 with major
			// 2 and minor 0 gives 2 of each type and a drain of 3.
			if(min==0||min==9) {
				if(maj==9) {
					IStr = "Receive "+(gain*2)+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+"";
					FStr = "This action will generate "+(gain*2)+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1];
				}else {
					IStr = "Receive "+gain+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+" and "+gain+vrs.engNamesEnergy[abNG+8];
					FStr = "This action will generate "+gain+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+" and "+gain+vrs.engNamesEnergy[abNG+8];
				}
			}else {
				// With a distinct minor race, the two energies named are the major and minor race
				// entries.
				IStr = "Receive "+gain+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+" and "+gain+vrs.engNamesEnergy[abNG+Pop.PpCard.MinRace-1];
				FStr = "This action will generate "+gain+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+" and "+gain+vrs.engNamesEnergy[abNG+Pop.PpCard.MinRace-1];
			}
			// Appended after every branch, so all three race combinations end with the same drain
			// sentence.
			IStr += ". Opponent loses "+drain+" random energy.";
			FStr += ". Opponent also loses "+drain+" randomly chosen energy.";
			break;
		case 2421:
			// Same split as 2416; the defense clause is dropped when the units digit is 0, so 30
			// reads "gain 3 attack."
			att = (int)Math.floor(abVal*0.1);
			def = abVal % 10;
			IStr = "All allied ships gain "+att+" attack";
			if(def > 0) {
				IStr += " and "+def+" defense.";
			}else {
				IStr += ".";
			}
			FStr = "This action will increase the attack of all allied ships by "+att;
			if(def > 0) {
				FStr += " and their defense by "+def+".";
			}else {
				FStr += ".";
			}
			break;
		case 2422:
			// abVal only adds a flat "+ N" to X; zero leaves X as the ship count alone.
			IStr = "Repair all your ships and base for X, where X is the number of ships you have";
			if(abVal > 0) {
				IStr += " + "+abVal+".";
			}else {
				IStr += ".";
			}
			FStr = "This action will repair all your ships and your base for up to X HP each, "
					+"where X is the number of ships you currently have in play";
			if(abVal > 0) {
				FStr += " + "+abVal+".";
			}else {
				FStr += ".";
			}
			break;
		case 2423:
			// abVal is the attack lost; the defense gain comes from the ship's own maximum defense
			// and not from abVal.
			IStr = "Target ship you own loses "+abVal+" attack and gains defense equal to half its current maximum defense.";
			FStr = "This action will lower the attack of the chosen target by "+abVal+", but this ship "
					+"gains defense equal to half its current maximum defense, rounded down.";
			break;
		case 2424:
			IStr = "Increase your base HP by X, equal to the number of cards in your scrap";
			if(abVal > 0) {
				IStr += " + "+abVal+".";
			}else {
				IStr += ".";
			}
			FStr = "This action will increase current and maximum base HP by "
					+"X, equal to the number of cards currently in your screapyard";
			if(abVal > 0) {
				FStr += " + "+abVal+".";
			}else {
				FStr += ".";
			}
			break;
		case 2425:
			// This case splits on the hundreds instead of the tens, so the repair amount can reach
			// 99: 412 gives 4 damage and 12 HP of repair.
			int dam = (int)Math.floor(abVal*0.01);
			int rep = abVal % 100;
			IStr = "Deal "+dam+" damage to target ship, repair your base for "+rep+" HP.";
			FStr = "This action will deal "+dam+"damage to the chosen target, and "
					+"repairs your base for up to "+rep+" HP.";
			break;
		case 2426:
			// The optional "+ N" is inserted before the shared ending so both variants read as one
			// sentence.
			IStr = "Target ship you own gains X retaliation and defense, equal to that ship's attack";
			if(abVal > 0) {
				IStr += " + "+abVal;
			}
			IStr += ", then that ships loses all attack.";
			FStr = "This action will grant the chosen target X retaliation and defense, equal to that ship's current attack";
			if(abVal > 0) {
				FStr += " + "+abVal;
			}
			FStr += ", then that ship will lose all its attack.";
			break;
		case 2427:
			// The X formula is twice the owner's ship count, and a positive abVal adds a flat
			// bonus.
			IStr = "Opponent loses X random energy, equal to twice the number of ships you control";
			if(abVal > 0) {
				IStr += " + "+abVal;
			}
			IStr += ". If there are no copies of this card in your deck, this card is placed at the bottom of your deck.";
			FStr = "This action will drain X random energy from opponent, equal to twice the number of ships you control";
			if(abVal > 0) {
				FStr += " + "+abVal;
			}
			FStr += ". After this card has been resolved, if there are no more copies of "
					+"this card in your deck, this card will be placed at the bottom of your deck.";
			break;
		case 2428:
			IStr = "Opponent discards one random card";
			// abVal counts the discard plus the draw penalty, so the penalty is abVal-1: 2 gives
			// "one fewer card" and 4 gives "3 fewer cards". A value of 1 or less gives the discard
			// only.
			if(abVal > 1) {
				if(abVal==2) {
					IStr += " and draws one fewer card next turn.";
				}else {
					IStr += " and draws "+(abVal-1)+" fewer cards next turn.";
				}
			}else {
				IStr += ".";
			}
			FStr = "This action will cause the current opponent to discard one randomly chosen card from their hand.";
			// The long text already ends with a period, so no closing punctuation is needed when
			// the penalty branch is skipped.
			if(abVal > 1) {
				if(abVal==2) {
					FStr += " During their next turn, that player will also draw one fewer card.";
				}else {
					FStr += " During their next turn, that player will also draw "+(abVal-1)+" fewer cards.";
				}
			}
			break;
		case 2429:
			att = (int)Math.floor(abVal*0.1);
			def = abVal % 10;
			// HP loss is half of twice the attack plus the defense, rounded up: 23 gives
			// ceil((4+3)*0.5) = ceil(3.5) = 4.
			int hploss = (int)Math.ceil((double)(2*att+def)*0.5);
			// tmp is still empty here, so with no attack the text starts at the defense count, as
			// in "3 defense". The defense is always printed, even when it is 0.
			if(att > 0) {
				tmp = att+" attack and ";
			}
			tmp+=def+" defense";
			IStr = "Target ship gains "+tmp+", base loses "+hploss+" HP.";
			
			// Chooses between an attack-and-defense sentence and a defense-only sentence on the
			// same att check used for the short text.
			FStr = "This action will increase the ";
			if(att > 0) {
				FStr+="attack of the chosen target by "+att+" and the defense by "+def;
			}else {
				FStr+="defense of the chosen target by "+def;
			}
			FStr += ", but the base of the owner of this action loses "+hploss+" HP.";
			break;
		case 2430:
			// Tens digit is the damage to each opposing ship and units digit is the damage to the
			// opponent's base, so 31 means 3 and 1.
			int damS = (int)Math.floor(abVal*0.1);
			int damB = abVal % 10;
			
			IStr = "Deal "+damS+" damage to all opposing ships and "+damB+" to opponent.";
			FStr = "This action will deal "+damS+"damage to all ships owned by the current opponent "
					+"and "+damB+" damage to that player's base.";
			break;
		case 2431:
			IStr = "Draw a card (if your hand is not yet full) and increase base HP by "+abVal+".";
			FStr = "This action will allow you to draw a card, if your hand is not yet full at the "
					+"time this action is played, and increases your base HP by "+abVal+".";
			break;
		case 2432:
			IStr = "Generate "+abVal+" of each energy type.";
			FStr = "This action will generate "+abVal+" energy of each energy type.";
			break;
		case 2433:
			IStr = "Deal "+abVal+" damage to one target ship and to opponent.";
			FStr = "This action will deal "+abVal+" damage to the chosen target ship, "
					+"and to the base of the current opponent.";
			break;
		case 2434:
			att = (int)Math.floor(abVal*0.1);
			def = abVal % 10;
			// Both parts are always printed, including zero values, unlike the cases that drop an
			// empty clause.
			IStr = "Sacrifice target ship you own to give your other ships "+att+" attack "
					+"and "+def+" defense.";
			FStr = "The chosen target is destroyed so that all your other ships gain "+att
					+" attack and "+def+" defense.";
			break;
		case 2435:
			// Tens digit picks the multiplier wording: 1 gives none, 2 gives "twice " and 3 gives
			// "three times ". No other tens value changes tmp from its empty start. Units digit is
			// a flat bonus added afterwards.
			int damA = (int)Math.floor(abVal*0.1);
			damB = abVal % 10;
			
			if(damA == 1) {tmp = "";}
			if(damA == 2) { tmp = "twice "; }
			if(damA == 3) { tmp = "three times "; }
			
			IStr = "Deal X damage to opponent, equal to "+tmp+"the sum of the number of ships "
					+"and structures that player owns";
			FStr = "This action will deal damage to the current opponent, equal to "+tmp+"the sum "
					+"of the number of ships and structures that player owns";
			// tmp is reused after both lines have taken the multiplier, now holding the ending; 21
			// yields "twice " and then " + 1.".
			if(damB > 0) {
				tmp = " + "+damB+".";
			}else {
				tmp = ".";
			}
			IStr += tmp;
			FStr += tmp;
			break;
		case 2436:
			// Reuses res from case 2417 but with the tens digit as resist and the units digit as
			// retaliation: 12 means 1 resist and 2 retaliation.
			res = (int)Math.floor(abVal*0.1);
			int ret = abVal % 10;
			IStr = "Grants "+res+" base resist and "+ret+" base retaliation for 1 turn.";
			FStr = "This action will increase your base resist by "+res + " and your base retaliation by "+ret+ " for one turn.";
			break;
		case 2437:
			// Tens digit is the base HP gain and units digit is the generation-rate increase of
			// the major race's energy.
			int bhp = (int)Math.floor(abVal*0.1);
			int beng = abVal % 10;
			IStr = "Increase your base HP by "+bhp+" and your base's";
			// Same icon-mode spacing rule as case 2402.
			if(vrs.AbilEngIcons){IStr += " ";}		
			IStr += ""+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+" generation rate by "+beng+".";
			FStr = "This action will increase your base HP by "+bhp+", "
					+"and increases your base's";
			if(vrs.AbilEngIcons){FStr += " ";}		
			FStr += ""+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+" generation rate by "+beng
					+" (this is the energy your base generates at the start of each of your turns).";
			break;
		case 2438:
			// The suffix carries its own closing period, so the sentences below end with tmp
			// directly.
			if(abVal > 0) {
				tmp = " + "+abVal+".";
			}else {
				tmp = ".";
			}
			IStr = "All your ships and base receive X defense, equal to the number of "
					+vrs.RaceNames[Pop.PpCard.MajRace-1]+" ships you control"+tmp;
			FStr = "This action will increase the defense of all ships you own and your base by X, "
					+"equal to the number of "+vrs.RaceNames[Pop.PpCard.MajRace-1]+" ships you control"+tmp;
			break;
		case 2439:
			// Tens digit is the defense taken from opposing ships and units digit the defense
			// given to allied ships.
			int opp = (int)Math.floor(abVal*0.1);
			int plr = abVal % 10;
			IStr = "All opposing ships lose "+opp+" defense and all allied ships receive "+plr+" defense.";
			FStr = "This action will cause all ships owned by the current opponent to lose "+opp+" defense, "
					+ "all ships owned by the owner of this action receive "+plr+" defense.";
			break;
		case 2440:
			att = (int)Math.floor(abVal*0.1);
			def = abVal % 10;
			
			// Builds the lost-stats phrase from whichever digits are non-zero; with both zero the
			// "lose" clause below is left out.
			if(att > 0) {
				tmp = ""+att+" attack";
				if(def > 0){tmp+=" and "+def+" defense";}
			}else {
				if(def > 0) {
					tmp = ""+def+" defense";
				}else {
					tmp = "";
				}
			}
			IStr = "Target ship and its neighbours are disabled for 1 turn";
			FStr = "This action will disable the chosen target and its neighbours for 1 turn";
			// Adds the stat-loss clause only when something is lost, so a value of 0 describes a
			// pure disable.
			if(att > 0 || def > 0) {
				IStr += " and lose "+tmp+".";
				FStr += ". The affected ships will also lose "+tmp+".";
			}else {
				IStr += ".";
				FStr += ".";
			}
			break;
		case 2441:
			// abVal is the HP repaired per destroyed structure, not a total.
			IStr = "All structures you own are destroyed, repair your base for up to X HP, "
					+"equal to "+abVal+" times the number of destroyed structures.";
			FStr = "This action will destroy all your structures, but repairs your base "
					+"for up to X HP, equal to "+abVal+" for each structure that was destroyed this way.";
			break;
		case 2442:
			// The X count uses the owner's major race name, and a positive abVal adds to it before
			// the deck-bottom clause.
			IStr = "Your base gains X HP, equal to the number of "+vrs.RaceNames[Pop.PpCard.MajRace-1]
					+" ships and structures you control";
			if(abVal > 0) {
				IStr += " + "+abVal;
			}
			IStr += ". If there are no copies of this card in your deck, this card is placed at the bottom of your deck.";
			FStr = "This action will increase your base HP by X, equal to the number of "
					+vrs.RaceNames[Pop.PpCard.MajRace-1]+" ships and structures you control";
			if(abVal > 0) {
				FStr += " + "+abVal;
			}
			FStr += ". After this card has been resolved, if there are no more copies of this card "
					+"in your deck, this card will be placed at the bottom of your deck.";
			break;
		case 2443:
			IStr = "Return target ship to the top of its owner\'s deck.";
			FStr = "This action will return the chosen target ship to the top of its "
					+"owner's deck. If the target is a spawn, it will be removed from play instead.";
			break;
		case 2444:
			IStr = "Deal "+abVal+" damage to opponent.";
			FStr = "This action will deal "+abVal+" damage to the base of the opponent.";
			break;
		case 2445:
			// tmp holds only the optional bonus with no punctuation, because the long text adds
			// its own sentence after it.
			if(abVal > 0) { tmp = " + "+abVal; } else { tmp=""; }
			// A major race of 9 refers to energy in general. Otherwise a minor race from 1 to 8
			// names two energy types to be summed, and any other minor value names only the major
			// race's energy.
			if(Pop.PpCard.MajRace == 9) {
				IStr = "Deal X damage to one target ship, equal to the amount of energy you have"+tmp+".";
				FStr = "This action will deal X damage to the chosen target ship, "
						+"equal to the amount of energy you have"+tmp;
			}else if(Pop.PpCard.MinRace >= 1 && Pop.PpCard.MinRace <= 8) {
				IStr = "Deal X damage to one target ship, equal to the sum of "
						+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+" and "+vrs.engNamesEnergy[abNG+Pop.PpCard.MinRace-1]+" you have"+tmp+".";
				FStr = "This action will deal X damage to the chosen target ship, "
						+"equal to the sum of "+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+" and "+vrs.engNamesEnergy[abNG+Pop.PpCard.MinRace-1]+" you have"+tmp;
			}else {
				IStr = "Deal X damage to one target ship, equal to the amount of "+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+" you have"+tmp+".";
				FStr = "This action will deal X damage to the chosen target ship, "
						+"equal to the amount of "+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+" you have"+tmp;
			}
			// Appended after all three branches; the leading ". " closes the sentence that ended
			// with tmp.
			FStr += ". The cost of this card is removed from your energy stock before this action resolves.";
			break;
		case 2446:
			IStr = "Target ship you own becomes unstable. Destroy the opposing structure in front of that ship.";
			FStr = "This action causes the chosen target ship you own to become unstable. The "
					+"opposing structure in front of that ship is destroyed. Ships in the first or "
					+"last slot do not have structures in front of them.";
			break;
		case 2447:
			// Picks "." or "s." so the count agrees with "combat phase": 1 gives "phase." and 2
			// gives "phases.".
			if(abVal==1) { tmp="."; }else{ tmp="s."; }
			IStr = "Gain "+abVal+" additional combat phase"+tmp+"";
			FStr = "This action will grant "+abVal+" additional combat phase"+tmp+"";
			break;
		case 2448:
			// Tens digit is the base repair and units digit is the ship repair. The base clause is
			// left out when the tens digit is 0, so 3 repairs ships only.
			int base = (int)Math.floor(abVal*0.1);
			int ship = abVal % 10;
			IStr = "Repair all allied ships for "+ship+" HP";
			if(base > 0) { IStr += ""
					+ " and your base for "+base+" HP."; } else { IStr+="."; }
			FStr = "This action will repair all allied ships for up to "+ship+" HP";
			// Uses the same base > 0 test so the long and short texts list the same repairs.
			if(base > 0) {
				FStr += ", and owner's base for up to "+base+" HP.";} else { FStr+=".";
			}
			break;
		case 2449:
			IStr = "Target a ship you own, if there\'s a copy of it left in your deck, the target is restored to "
					+ "its default stats and the copy discarded.";
			FStr = "This action will restore the chosen target ship you own, if there's a copy of "
					+"that ship left in your deck. The first copy of this card in the deck will be discarded.";
			break;
		case 2450:
			IStr = "The allied and opposing ship with the highest attack destroy each other.";
			FStr = "This action will cause the ship with the highest attack that you own and the ship with the "
					+"highest attack that the opponent owns to destroy each other. A ship on either side must be "
					+"available for this action to have an effect.";
			break;
		case 2451:
			IStr = "Sacrifice target ship you own to repair your base for that ship's remaining defense, or for "+abVal+", whichever amount is highest.";
			FStr = "This action will destroy the chosen target ship you own, so that your base is repaired for that "
					+"ship's remainig defense, or for "+abVal+" HP, whichever amount is highest.";
			break;
		case 2452:
			// One card reads "the top card", while other values read "the top N cards".
			if(abVal==1) { tmp = "card"; } else { tmp=""+abVal+" cards"; }
			IStr = "Target ship you own deals X damage, equal to its attack, to opponent and is destroyed. "
					+"Opponent discards the top "+tmp+" of their deck.";
			FStr = "This action will allow the chosen ship to deal damage to the base of the current opponent, "
					+"equal to this ship's current attack. The ship will be destroyed. The attacked opponent "
					+"discards the top "+tmp+" of their deck.";
			break;
		case 2453:
			IStr = "Target ship you own becomes unblockable and has its acti ability removed. "
					+"If the target has more than "+abVal+" attack, its attack is set to "+abVal+".";
			FStr = "This action will cause the chosen target ship you own to become unblockable, "
					+"but that target will lose any activatable ability it might have. "
					+"If the target has more than "+abVal+" attack, its attack is set to "+abVal+".";
			break;
		case 2454:
			IStr = "Repair your base for "+abVal+" HP for each card in opponent's hand.";
			FStr = "This action will repair your base for up to "+abVal+" HP for each card currently in opponent's hand.";
			break;
		case 2455:
			IStr = "Repair your base for X HP and deal X damage to opponent, "
					+"equal to half the number of "+vrs.RaceNames[Pop.PpCard.MajRace-1]+" ships and structures you control"; 
			if(abVal > 0) {
				IStr += " + "+abVal;
			}
			IStr += ". If there are no copies of this card in your deck, this card is placed at the bottom of your deck.";
			FStr = "This action will repair your base for X HP and deal X damage to opponent, "
					+"equal to half the number of "+vrs.RaceNames[Pop.PpCard.MajRace-1]+" ships and structures you control";
			if(abVal > 0) {
				FStr += " + "+abVal;
			}
			FStr += " (rounded up). After this card has been resolved, if there are no more copies of this "
					+"card in your deck, this card will be placed at the bottom of your deck.";
			break;
		case 2456:
			// Both amounts are always shown; the long text repeats the rule that defense cannot
			// fall below 1.
			att = (int)Math.floor(abVal*0.1);
			def = abVal % 10;
			
			IStr = "Target ship gains "+att+" attack and loses "+def+" defense. This can't lower the target's defense below 1.";
			FStr = "The chosen target ship for this action will gain "+att+" attack, but loses "+def+
					" defense. This action can't result in the target's defense falling below 1.";
			break;
		case 2457:
			att = (int)Math.floor(abVal*0.1);
			def = abVal % 10;
			
			// With no attack the phrase is defense only, and it is printed even when the defense
			// digit is 0.
			if(att > 0) {
				tmp = ""+att+" attack";
				if(def > 0){tmp+=" and "+def+" defense";}
			}else {
				tmp = ""+def+" defense";
			}
			IStr = "All opposing ships lose "+tmp+".";
			FStr = "This action will cause all ships owned by the current opponent to lose "+tmp+".";
			break;
		case 2458:
			// Tens digit is the damage to the ship facing the structure and units digit is the
			// damage to the structure owner's base.
			int shipDam = (int)Math.floor(abVal*0.1);
			int ownerDam = abVal % 10;
			IStr = "Destroy target structure and deal "+shipDam+" damage to the ship in front of it "
					+"and "+ownerDam+" damage to the structure's owner.";
			FStr = "This action will destroy the chosen target structure, and will deal "+shipDam+" "
					+"damage to the ship in front of it and "+ownerDam+" damage to base of the structure's owner.";
			break;
		case 2459:
			IStr = "Destroy target ship, reduce the number of combat phases you have to zero. "
					+"Requires you to control one or more ships.";
			FStr = "This action will destroy the chosen target ship, but also reduces the number of combat "
					+"phases you currently have for this turn to zero. This action requires you to have at "
					+"least one ship in play, else it will have no effect.";
			break;
		case 2460:
			// Zero means the damage is the ship's remaining defense alone; a positive value adds a
			// flat bonus.
			if(abVal==0) {
				tmp = "remaining defense";
			}else {
				tmp = "remaining defense + "+abVal;
			}
			IStr = "Target ship you own deals X damage, equal to its "+tmp+", to its blocker, and is destroyed.";
			FStr = "This action will allow the chosen target ship to deal damage to its blocker, "
					+"equal to the target's "+tmp+". The target will be destroyed as a result of this action.";
			break;
		case 2461:
			IStr = "Target ship you own can attack this turn, gains "+abVal+" attack, but becomes unstable.";
			FStr = "This action will allow the chosen target ship to participate in any combat phase this turn, "
					+"and increases its attack by "+abVal+", but the target also becomes unstable "
					+"(is destroyed at end of turn). This action doesn\'t remove immobile.";
			break;
		case 2462:
			// The suffix includes the closing period for both zero and non-zero values.
			if(abVal==0) {tmp=".";} else { tmp=" + "+abVal+"."; }
			IStr = "Sacrifice target ship or structure you own to generate X "
					+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+", equal to the target's cost"+tmp;
			FStr = "This action will cause the chosen target to be destroyed, to generate X "+
					vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+", equal to the target card its cost"+tmp;
			break;
		case 2463:
			IStr = "Target ship you own can attack this turn and gains "+abVal+" attack.";
			FStr = "This action will allow the chosen target ship to participate in any combat phase this turn, "
					+"and increases its attack by "+abVal+". This action doesn\'t remove immobile.";
			break;
		case 2464:
			IStr = "Draw a card (if your hand is not yet full) and repair your base for "+abVal+" HP.";
			FStr = "This action will allow you to draw a card, if your hand is not yet full at the "
					+"time this action is played, and repairs your base HP for up to "+abVal+" HP.";
			break;
		case 2465:
			IStr = "Repair each ship you own for X, equal to half that ship's maximum defense.";
			FStr = "This action will repair each ship you own for up to X HP, equal to half that "
					+"ship's maximum defense (rounded down).";
			// A positive abVal adds a matching sentence to each line about losing that many combat
			// phases; zero leaves them unchanged.
			if(abVal > 0) {
				IStr += " Lose "+abVal+" combat phases.";
				FStr += " As a result of this action, you will have "+abVal+" fewer combat phases this turn.";
			}
			break;
		case 2466:
			IStr = "Sacrifice target structure you own to deal "+abVal+" damage to all opposing ships.";
			FStr = "This action will destroy the chosen target structure so that it can deal "+abVal+" damage to all opposing ships.";
			break;
		case 2467: 
			IStr = "Deal "+abVal+" damage to all opposing ships.";
			FStr = "This action deals "+abVal+" damage to all opposing ships.";
			break;
		case 2468:
			// tmp completes the "fewer than" sentence in both lines, with singular wording for 1
			// and plural for any other value.
			if(abVal == 1) {tmp=""+abVal+" combat phase, you will have 1 combat phase this turn.";}else {
			tmp=""+abVal+" combat phases, you will have "+abVal+" combat phases this turn.";}
			IStr = "All your ships can attack this turn. If you have fewer than "+tmp;
			FStr = "This action enables all your ships to attack this turn, unless they are immobile. If you have fewer than "+tmp;
			break;
		case 2469:
			// Same digit split and phrase building as case 2404, using the major race name for
			// which ships are affected.
			att = (int)Math.floor(abVal*0.1);
			def = abVal % 10;
			
			if(att > 0) {
				tmp = ""+att+" attack";
				if(def > 0){tmp+=" and ";}
			}
			if(def > 0) { tmp+= ""+def+" defense"; }
			
			IStr = "All your "+vrs.RaceNames[Pop.PpCard.MajRace-1]+" ships gain "+tmp+". If there are no copies of this card "
					+ "in your deck, this card is placed at the bottom of your deck.";
			FStr = "This action will cause all your "+vrs.RaceNames[Pop.PpCard.MajRace-1]+" ships to gain "+tmp+". After this "
					+ "card has been resolved, if there are no more copies of this card in your deck, "
					+ "this card will be placed at the bottom of your deck.";
			break;
		case 2470:
			IStr = "Receive "+abVal+" random energy.";
			FStr = "This action generates "+abVal+" energy of randomly chosen energy types.";
			break;
		case 2471:
			att = (int)Math.floor(abVal*0.1);
			def = abVal % 10;
			
			// The units digit becomes a "+ N" added to the neighbours' defense sum, and the tens
			// digit is a fixed attack gain.
			if(def > 0) {tmp=" + "+def;}else{tmp="";}
			
			IStr = "Target ship you own gains "+att+" attack and X defense, equal to the sum of the "
					+ "maximum defense of its neighbours"+tmp+", who are destroyed.";
			FStr = "This action will give the chosen target "+att+" attack and X defense, equal to "
					+ "the sum of the maximum defense of its neighbours"+tmp+". Those neighbours are then destroyed.";
			break;
		case 2472:
			IStr = "Lose "+abVal+" HP, take another turn after this one.";
			FStr = "This action causes your base to lose "+abVal+" HP, so that you can take an additional turn, "+
					"immediately after the current one. No more than one additional turn can be gained during a turn.";
			break;
		case 2473:
			// A minor race of 0 gives -1 here and is mapped to index 8, the slot race 9 uses, so
			// the energy lookup stays in range.
			int minr = Pop.PpCard.MinRace-1;
			if(minr < 0) { minr=8; }
			// The units digit is the amount of each of the two energies and the tens digit is the
			// base HP lost: 32 gives 2 of each and a loss of 3 HP.
			IStr = "Receive "+(abVal%10)+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+" and "+vrs.engNamesEnergy[abNG+minr]+", lose "+(int)Math.floor(abVal*0.1)+" base HP.";
			FStr = "This action will generate "+(abVal%10)+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+" and "+vrs.engNamesEnergy[abNG+minr]+", but "
					+ "causes your base to lose "+(int)Math.floor(abVal*0.1)+" HP.";
			break;
		case 2474:
			// Tens and units digits are the lower and upper ends of the random range: 13 reads
			// "between 1 and 3".
			att = (int)Math.floor(abVal*0.1);
			def = abVal % 10;
			tmp = "between "+att+" and "+def;
			IStr = "All your ships gain "+tmp+" attack and defense.";
			FStr = "This action will cause all your ships to gain "+tmp+" attack and defense. Both amounts gained "+
					"are randomly chosen for each affected ship.";
			break;
		case 2475:
			IStr = "All opponent\'s energy is turned into random energy.";
			FStr = "This action causes your opponent\'s energy to be replaced by energy of randomly generated types.";
			break;
		case 2476:
			// The tens digit is the defense gained per point of attack lost, and the units digit
			// is a flat bonus shown only when non-zero.
			if(abVal%10==0) { tmp=".";}else{tmp=" + "+(abVal%10)+".";}
			IStr = "Target ship loses all attack, but gains "+(int)Math.floor(abVal*0.1)+" defense for each point of attack lost"+tmp;
			FStr = "This action will cause the chosen target to lose all its attack, but the target will gain defense, "+
					"equal to "+(int)Math.floor(abVal*0.1)+" times the amount of attack lost"+tmp;
			break;
		case 2477:
			IStr = "Deal "+abVal+" damage to opponent. There's X% chance of an opposing structure being destroyed, "+
					"equal to 20 times the number of opposing structures.";
			FStr = "This action will deal "+abVal+" damage to the base of the opponent, and has X% chance of "
					+ "destroying a randomly chosen opposing structure, equal to 20 times the number of opposing structures.";
			break;
		case 2478:
			IStr = "Destroy target ship, that ship\'s attack and defense are randomly divided over that ship\'s allies.";
			FStr = "This action will destroy the chosen target ship, causing the attack and defense the target had "+
					"to be randomly divided of the target's allies.";
			break;
		case 2479:
			IStr = "Lower the defense of target ship by "+abVal+".";
			FStr = "This action will lower the defense of the chosen target ship by "+abVal+" HP.";
			break;
		case 2480:
			IStr = "Return target ship or structure to the top of its owner\'s deck.";
			FStr = "This action will return the chosen target ship or structure to the top of its "+
					"owner's deck. If the target is a spawn, it will be removed from play instead.";
			break;
		case 2481:
			// abVal is added to the major cost of every card in the opponent's hand.
			IStr = "The major cost of all cards in opponent\'s hand is increased by "+abVal+".";
			FStr = "This action will cause all cards, currently in opponent\'s hand, their major cost "
					+ "to be increased by "+abVal+".";
			break;
		case 2482:
			// A value of 1 gives no multiplier word; any other value is printed as "N times ".
			if(abVal==1) {
				tmp="";
			}else {
				tmp=""+abVal+" times ";
			}
			IStr = "Deal X damage to opponent, equal to "+tmp+"the number of cards in opponent\'s hand.";
			FStr = "This action will deal X damage to the base of the opponent, equal to "+tmp+
					"the number of cards in opponent\'s hand.";
			break;
		case 2483:
			IStr = "Deal "+abVal+" damage to opponent, repair your base for "+abVal+" HP.";
			FStr = "This action will deal "+abVal+" damage to the base of the opponent, "
					+ "and repair your base for up to "+abVal+" HP.";
			break;
		case 2484:
			IStr = "Opponent skips their main phase.";
			FStr = "This action will cause the opponent to skip their main phase in their next turn. "+
					"This means that player won't be able to play or activate cards next turn.";
			break;
		case 2485:
			// Attack is always printed, and the defense clause appears only for a non-zero units
			// digit; each branch closes with a comma before the shared disable clause.
			att = (int)Math.floor(abVal*0.1);
			def = abVal % 10;
			
			IStr = "Lower the attack of target ship by "+att;
			if(def > 0) {IStr += " and the defense by "+def+",";} else { IStr+=","; }
			IStr += " the affected ship is disabled and uncloaked.";
			
			FStr = "This action will lower the attack of the chosen target ship by "+att;
			if(def > 0) {FStr += " and its defense by "+def+",";} else { FStr+=","; }
			FStr += " the affected ship is also disabled for one turn and "
					+ "loses any cloak passive ability it might have.";
			break;
		case 2486:
			// The value 1 uses singular wording; any other value is printed as a count with plural
			// wording.
			if(abVal==1) {
				IStr = "The top action card in your scrap is shuffled into your deck.";
				FStr = "This action will cause the top action card in your scrap to be shuffled back into your deck.";
			}else {
				IStr = "The top "+abVal+" action cards in your scrap are shuffled into your deck.";
				FStr = "This action will cause the top "+abVal+" action cards in your scrap to be shuffled back into your deck.";
			}
			break;
		case 2487:
			// Tens digit is the damage dealt to the owner's own ship and units digit is the
			// major-race energy gained.
			int selfDam = (int)Math.floor(abVal*0.1);
			int engGain = (abVal%10);
			IStr = "Deal "+selfDam+" damage to target ship you own, receive "+engGain+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+".";
			FStr = "This action will deal "+selfDam+" damage to the chosen target ship you own, and "
					+ "generates "+engGain+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+".";
			break;
		case 2488:
			IStr = "Attack and defense of target ship you own become the same as the attack and defense of its blocker.";
			FStr = "This action will cause the attack and defense of the chosen target "
					+ "ship you to become the same as the attack and defense of its blocker.";
			break;
		case 2489:
			tmp=".";
			// tmp defaults to "." and switches to a "+ N." suffix only for a positive abVal.
			if(abVal>0) { tmp=" + "+abVal+"."; }
			IStr = "Repair your base for X HP, equal to the number of cards in your deck"+tmp;
			FStr = "This action will repair your base for up to X HP, equal to the number of cards in your deck"+tmp;
			break;
		case 2490:
			// Singular wording for one card, otherwise the count is printed.
			if(abVal==1) {
				IStr = "The top card of opponent\'s deck is scrapped.";
				FStr = "This action will cause the top card of opponent\'s deck to be placed in that player\'s scrap.";
			}else {
				IStr = "The top "+abVal+" cards of opponent\'s deck are scrapped.";
				FStr = "This action will cause the top "+abVal+" cards of opponent\'s deck to be placed in that player\'s scrap.";
			}
			break;
		case 2491:
			IStr = "Target ship gains X attack and defense, equal to the number of cards in your hand.";
			FStr = "This action will increase the attack and defense of the chosen target ship by X, "
					+ "equal to the number of cards in hand. This action remains part of your hand "
					+ "until its effect has resolved, thus it will count towards the number of cards in your hand.";
			break;
		case 2492:
			// Same digit split as case 2421, but the defense is listed first and always printed,
			// and the attack is added only when non-zero.
			att = (int)Math.floor(abVal*0.1);
			def = abVal % 10;
			IStr = "All allied ships gain "+def+" defense";
			if(att > 0) { IStr += " and "+att+" attack. ";}else{IStr+=". ";}
			FStr = "This action will increase the defense of all allied ships by "+def;
			if(att > 0) { FStr += " and their attack by "+att+". ";}else{FStr+=". ";}
			
			// Names the races that get double the gain using the same three-way race check as case
			// 2445, but with the race name table.
			if(Pop.PpCard.MajRace == 9) {
				tmp=vrs.RaceNames[Pop.PpCard.MajRace-1];
			}else if(Pop.PpCard.MinRace >= 1 && Pop.PpCard.MinRace <= 8) {
				tmp=vrs.RaceNames[Pop.PpCard.MajRace-1]+" and "+vrs.RaceNames[Pop.PpCard.MinRace-1];
			}else {
				tmp=vrs.RaceNames[Pop.PpCard.MajRace-1];
			}
			IStr += tmp+" ships gain twice this amount.";
			FStr += tmp+" ships gain twice this amount.";
			break;
		case 2493:
			IStr = "Disable all opposing ships for one turn.";
			FStr = "This action will disable all opposing ships currently in play for one turn. "
					+"Disabled ships can't attack or use activatable abilities.";
			break;
		case 2494:
			if(Pop.PpCard.MajRace == 9) {
				// abVal*0.1 is a double and is not floored here, so it prints with a decimal point
				// instead of as a whole number like the other cases.
				IStr = "Repair your base for "+(abVal*0.1)+" times the amount of energy you have. Consumes all your energy.";
				FStr = "This action will repair your base for for "+(abVal*0.1)+" times the amount of energy you have, "+
						"and it will drain all your energy. The cost of this card is removed from your energy stock before this action resolves.";
			}else {
				// For other major races the repair multiplier applies only to that race's energy,
				// and only that energy is consumed.
				IStr = "Repair your base for "+(abVal*0.1)+" times the amount of "+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+" you have. "
						+ "Consumes all your "+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+".";
				FStr = "This action will repair your base for for "+(abVal*0.1)+" times the amount of "+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+" you have, "+
						"and it will drain all your "+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+". "
								+ "The cost of this card is removed from your energy stock before this action resolves.";
			}
			break;
		case 2495:
			IStr = "Target ship\'s attack and defense are halved.";
			FStr = "This action will cause the chosen target ship its attack and defense to be halved (the remaining attack and defense are rounded up).";
			break;
		case 2496:
			// Same split as case 2418 but applies to all ships in play instead of only the
			// owner's.
			def = (int)Math.floor(abVal*0.1);
			eng = abVal % 10;
			IStr = "All ships in play lose "+def+" defense. Receive "
					+""+eng+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+" for each affected ship.";
			FStr = "This action will all ships currently in play to lose "+def+" defense, "
					+"and for each affected ship, you'll receive "+eng+""+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+".";
			break;
		case 2497:
			// abVal is the repair per controlled ship; the combat phase loss is always exactly
			// one.
			IStr = "Repair your base for "+abVal+" HP for each ship you control. Lose one combat phase";
			FStr = "This action will cause you to lose one combat phase, and repairs your base "
					+"for up to "+abVal+" HP for each ship you control.";
			break;
		case 2498:
			// Tens digit is the number of cards scrapped and units digit is a flat damage bonus;
			// for example, 12 scraps one card with a bonus of 2.
			int crds = (int)Math.floor(abVal*0.1);
			dam = abVal % 10;
			
			if(dam > 0) {
				tmp = " + "+dam+".";
			}else {
				tmp=".";
			}
			// The singular wording is chosen only when exactly one card is scrapped.
			if(crds==1) {
				IStr = "The top card of opponent\'s deck is scrapped. Deal damage to opponent equal to "
						+ "the cost of the scrapped card"+tmp;
				FStr = "This action will cause the top card of opponent\'s deck to be placed in that "
						+ "player\'s scrap. The opponent's base is then dealt damage equal to the "
						+ "cost of the scrapped card"+tmp;
			}else {
				IStr = "The top "+crds+" cards of opponent\'s deck are scrapped. Deal damage to opponent "
						+ "equal to the sum of the costs of the scrapped cards"+tmp;
				FStr = "This action will cause the top "+crds+" cards of opponent\'s deck to be placed in that "
						+ "player\'s scrap. The opponent's base is then dealt damage equal to "
						+ "the sum of the costs of the scrapped card"+tmp;
			}
			break;
		case 2499:
			// The multiplier is printed even for 1, as "1 time", so both lines keep the same
			// grammatical shape.
			if(abVal==1) {tmp="1 time";}else{tmp=""+abVal+" times";}
			IStr = "Repair each ship you own for X, equal to "+tmp+" the attack of "
					+ "that ship's blocker.";
			
			FStr = "This action will repair each ship you own for up to X HP, equal to "+tmp+" the attack of "
					+ "that ship's blocker. Unblocked ships are not repaired.";
			break;
		case 2500:
			// tmp carries its own period so it can end both sentences.
			if(abVal > 0) {tmp=" + "+abVal+".";}else{tmp=".";}
			IStr = "The top card in your scrap is shuffled into your deck. "
					+ "Repair your base for X, equal to the number of cards in scrap"+tmp;
			FStr = "This action will cause the top card in your scrap to be shuffled back into your deck."
					+ " It will also repair your base for up to X, equal to the number of cards in your scrap"+tmp;
			break;
		case 2501:
			// Same race branching as case 2445, but X is half the relevant energy.
			if(abVal > 0) {tmp=" + "+abVal;}else{tmp="";}
			if(Pop.PpCard.MajRace == 9) {
				IStr = "Deal X damage to one target ship, equal to half the amount of energy you have"+tmp+".";
				FStr = "This action will deal X damage to the chosen target ship, "
						+"equal to half the amount of energy you have"+tmp;
			}else if(Pop.PpCard.MinRace >= 1 && Pop.PpCard.MinRace <= 8) {
				IStr = "Deal X damage to one target ship, equal to half the sum of "
						+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+" and "+vrs.engNamesEnergy[abNG+Pop.PpCard.MinRace-1]+" you have"+tmp+".";
				FStr = "This action will deal X damage to the chosen target ship, "
						+"equal to half the sum of "+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+" and "+vrs.engNamesEnergy[abNG+Pop.PpCard.MinRace-1]+" you have"+tmp;
			}else {
				IStr = "Deal X damage to one target ship, equal to half the amount of "+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+" you have"+tmp+".";
				FStr = "This action will deal X damage to the chosen target ship, "
						+"equal to half the amount of "+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+" you have"+tmp;
			}
			// Appended directly after tmp with no leading space, ahead of the cost sentence shared
			// by all branches.
			FStr += "(rounded up). The cost of this card is removed from your energy stock before this action resolves.";
			break;
		case 2502:
			// Reuses bhp from case 2437. The tens digit is HP per opposing ship and the units
			// digit is the mitigation value; a tens digit of 0 keeps only the mitigation sentence.
			bhp = (int)Math.floor(abVal*0.1);
			int mit = (abVal%10);
			if(bhp > 0) {
				IStr = "Set base mitigation to "+mit+" for one turn, "
						+ "and gain "+bhp+" base HP for each opposing ship.";
				
				FStr = "This action will set your base mitigation to "+mit+" for one turn and will increase you base HP by "+bhp+
						" for each opposing ship in play.";
			}else {
				IStr = "Set base mitigation to "+mit+" for one turn.";
				FStr = "This action will set your base mitigation to "+mit+" for one turn.";
			}
			break;
		case 2503:
			IStr = "Drain all energy from all stocks.";
			FStr = "This action will remove all energy from all players their stocks.";
			break;
		case 2504:
			IStr = "Draw a card (if your hand is not yet full), if it\'s a ship or structure, it will be cloaked.";
			FStr = "This action will allow you to draw a card, if your hand is not yet full at the "
					+ "time this action is played. If the drawn card is a ship or structure, it will gain the 'cloaked' passive.";
			// The shield sentence is added only for a positive value, with "1 shield" for one and
			// a plural count otherwise.
			if(abVal > 0) {
				if(abVal==1) {
					tmp="1 shield";
				}else {
					tmp=""+abVal+" shields";
				}
				IStr += " All your ships in play gain "+tmp+".";
				FStr += " All your ships in play will also gain "+tmp+".";
			}
			break;
		case 2505:
			IStr = "Increase your base\'s";
			if(vrs.AbilEngIcons){IStr += " ";}		
			// The energy type here comes from the units digit used as a zero-based index, not from
			// the race, and the tens digit is the rate increase. For example, 41 reads index
			// abNG+1 with a rate of 4.
			IStr += vrs.engNamesEnergy[abNG+abVal % 10]+" generation rate by "+(int)Math.floor(abVal*0.1)+".";
			FStr = "This action will increases your base\'s";
			if(vrs.AbilEngIcons){FStr += " ";}		
			FStr += vrs.engNamesEnergy[abNG+abVal % 10]+" generation rate by "+(int)Math.floor(abVal*0.1)
					+" (this is the energy your base generates at the start of each of your turns).";
			break;
		case 2506:
			// Singular noun for one ship, plural otherwise, in both lines.
			if(abVal==1) {tmp="ship";}else{tmp="ships";}
			IStr = "Destroy "+abVal+" random opposing "+tmp+".";
			FStr = "This action will destroy "+abVal+" randomly chosen opposing "+tmp+".";
			break;
		case 2507:
			IStr = "Destroy target non-energy structure.";
			FStr = "This action will destroy the chosen structure. Only structures "
					+ "that are not of the 'energy structure' subtype can be targeted by this ability.";
			break;
		case 2508:
			IStr = "Increase base HP by "+abVal+".";
			FStr = "This action will increase your base current and maximum HP by "+abVal+".";
			break;
		case 2509:
			// Reuses rep and res from earlier cases: tens digit is HP repaired and units digit is
			// base resistance for one turn.
			rep = (int)Math.floor(abVal*0.1);
			res = (abVal % 10);
			IStr = "Repair your base for "+rep+" HP, and gain "+res+" base resistance for one turn.";
			FStr = "This action will repair your base for up to "+rep+" HP, and it will "
					+ "increase your base resistance by "+res+" for one turn.";
			break;
		case 2510:
			IStr = "Deal "+abVal+" damage to one target ship and to all copies of it that its owner has.";
			FStr = "This action will deal "+abVal+" damage to the chosen target ship, "
					+ "and to all other copies the owner of that ship has in play.";
			break;
		case 2511:
			// Reuses drain and gain from case 2420 with the opposite meaning of the digits: tens
			// is the energy drained per step and units is the random energy gained per step.
			drain = (int)Math.floor(abVal*0.1);
			gain = (abVal % 10);
			
			IStr = "Drain all your energy. For every "+drain+" drained, "
					+ "gain "+gain+" random energy.";
			FStr = "This action will drain all your energy. For every "+drain+" "
					+ "energy drained this way, you gain "+gain+" random energy.";
			break;
		case 2512:
			IStr = "Increase your base\'s energy generation of a type your base doesn\'t yet "
					+ "generate by "+abVal+". This action is shuffled into your deck if it "
					+ "increased your base\'s energy generation.";
			
			FStr = "This action will increase your base\'s energy generation of a type your "
					+ "base doesn\'t yet generate by "+abVal+". The energy type will be randomly chosen. "
					+ "This action is shuffled into your deck if it managed to "
					+ "increase your base\'s energy generation.";
			break;
		case 2513:
			IStr = "Drain all energy from opponent.";
			FStr = "This action will remove all energy from your opponent.";
			break;
		case 2514:
			// abVal is the resistance amount; the long text spells out how the target race is
			// chosen.
			IStr = "All your ships gain "+abVal
					+" racial resistance to the major race of their blocker, or the race of the opposing base if unblocked.";
			
			FStr = "This action will grant all your ships gain "+abVal+" racial resistance "
					+ "to the major race of their blocker, or to the race of the opposing base "
					+ "in case they are unblocked. In both cases, resistance to a random race will "
					+ "be granted instead of racial resistance to Artifacts. If the affected ships "
					+ "already have racial resistance to a different race, it will be overwritten by the new resistance.";
			break;
		case 2515:
			// Tens digit is the number of cards and units digit is the Blueprint strength, so 23
			// gives up to 2 cards Blueprint 3.
			int ctr = (int)Math.floor(abVal*0.1);
			int blue = (abVal % 10);
			
			IStr = "Up to "+ctr+" cards in hand gain the Blueprint "+blue+" passive.";
			
			FStr = "This action will grant up to "+ctr+" cards in your hand the Blueprint "+blue+" "
					+ "passive. That passive will allow those cards to be played additional times. "
					+ "The granted passive will stack with an already present Blueprint passive, but this "
					+ "action can't grant the passive multiple times to the same card.";
			break;
		case 2516:
			// abVal is a percentage printed with a "%" sign as is, with no digit split.
			IStr = "Target ship gains the AMC passive with value "+abVal+"%.";
			
			FStr = "This action will grant the chosen target ship the AMC passive "
					+ "with value "+abVal+"%. If the target already has this passive, "
					+ "its current value will be modified with "+abVal+"%. Values lower "
					+ "than 100% will result in the target ship having less benefit from attack "
					+ "modifying abilities, values of more than 100% will result in the "
					+ "target having additional benefit from such abilities.";
			break;
		case 2517:
			// Tens digit is the major-race energy per ship and units digit the minor-race energy
			// per ship.
			int majeng = (int)Math.floor(abVal*0.1);
			int mineng = (abVal % 10);
			int race = Pop.PpCard.MinRace;
			
			// A minor race of 0 or 9 drops the minor clause, so the units digit is ignored in that
			// branch.
			if(race==0||race==9) {
				IStr = "Receive "+majeng+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+" for each ship "
						+ "with "+vrs.RaceNames[Pop.PpCard.MajRace-1]+" as major race "
								+ "you control, per combat phase.";
				
				FStr =  "This action will generate "+majeng+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+" for each ship "
						+ "with "+vrs.RaceNames[Pop.PpCard.MajRace-1]+" as major race "
								+ "you control for each combat phase you have this turn.";

			}else {
				IStr = "Receive "+majeng+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+" for each ship "
						+ "with "+vrs.RaceNames[Pop.PpCard.MajRace-1]+" as major race "
								+ "and "+mineng+vrs.engNamesEnergy[abNG+Pop.PpCard.MinRace-1]+" for each ship "
										+ "with "+vrs.RaceNames[Pop.PpCard.MinRace-1]+" as major race you control, per combat phase.";
				
						FStr =  "This action will generate "+majeng+vrs.engNamesEnergy[abNG+Pop.PpCard.MajRace-1]+" for each ship "
								+ "with "+vrs.RaceNames[Pop.PpCard.MajRace-1]+" as major race "
										+ "and "+mineng+vrs.engNamesEnergy[abNG+Pop.PpCard.MinRace-1]+" for each ship "
												+ "with "+vrs.RaceNames[Pop.PpCard.MinRace-1]+" as major race you control for each combat phase you have this turn.";
			}
			break;
		case 2518:
			// Three-digit split: hundreds and above are the cost step, tens is a flat defense and
			// units is the per-step defense. For example, 325 gives a step of 3, flat 2 and
			// per-step 5.
			int flatdef = (int)(Math.floor(abVal*0.1)%10);
			int perdef = (abVal % 10);
			int percost = (int)Math.floor(abVal*0.01);
			
			tmp = ""+perdef+" defense";
			// The flat amount is printed first only when non-zero, so 5 alone reads "5 defense".
			if(flatdef>0) { tmp = ""+flatdef+" defense and "+perdef+" defense";}
			
			// A cost step of 0 switches the wording from "for every N units" to "for each unit" of
			// the structure's raw cost.
			if(percost>0) {
				IStr = "Destroy target structure you own to give all your ships of "
						+ "the same race(s) "+tmp+" for every "+percost+" units of raw cost of the structure.";
				
				FStr =  "This action allows you to sacrifice a structure you own to give all ships you own with the same "
						+ "race(s) as that structure ";
				
				if(flatdef>0) {FStr+=""+flatdef+" defense as well as ";}
				FStr += perdef+" defense for every "+percost+" units of the target structure's raw card cost.";

			}else {
				IStr = "Destroy target structure you own to give all your ships of "
						+ "the same race(s) "+tmp+" for each unit of raw cost of the structure.";
				
				FStr =  "This action allows you to sacrifice a structure you own to give all ships you own with the same "
						+ "race(s) as that structure ";
				
				if(flatdef>0) {FStr+=""+flatdef+" defense as well as ";}
				FStr += perdef+" defense for each unit of the target structure's raw card cost.";
			}
			break;
		case 2519:
			IStr = "Increase target ship's acti cost by "+abVal+".";
			FStr = "This action will cause the activation cost of chosen target ship its activatable ability to be increased by "+abVal+".";
			break;
		case 2520:
			IStr = "Generate "+abVal+" energy for each ship you control and of the type of that ship's major race.";
			FStr = "This action will generate "+abVal+" energy for each ship you control and of the type of that ship's major race.";
			break;
		case 2521:
			// abVal packs the passive id in its tens and the passive strength in its units
			int pid = (int)Math.floor(abVal*0.1);
			// The tens part can be more than one digit, so 153 gives passive 15 at strength 3 and
			// 225 gives passive 22 at strength 5.
			int val = (abVal % 10);
			
			// Only passive ids 22, 21, 1, 2, 3 and 15 are mapped; any other id leaves the
			// placeholder "x" in both lines.
			tmp = "x";
			if(pid==22) { tmp="strong vs a random race passive with strength "+val; }
			if(pid==21) { tmp="resist random race passive with strength "+val; }
			if(pid==1) { tmp=""+val+" resist"; }
			if(pid==2) { tmp=""+val+" retaliation"; }
			// Shield count uses singular wording for 1 and plural for any other strength.
			if(pid==3) { if(val==1){tmp="1 shield";}else{tmp=""+val+" shields";} }
			if(pid==15) { tmp="randomstrike "+val; }
			
			
			IStr = "All your ships gain the "+tmp+".";
			FStr = "This action will grant all your ships the "+tmp+".";
			break;
		}
		
		// Applied after the switch so the default error text is wrapped the same way as a matched
		// case.
		if(fullInfo) {
			// The short line sits between two identical <ital> markers and is separated from the
			// long text by a newline.
			IStr = "<ital>"+IStr+"<ital>\n"+FStr;
		}
		
		return IStr;
	}
}

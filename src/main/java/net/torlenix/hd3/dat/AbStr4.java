/*
 * Builds the English description of a card's activatable ability, as a short one-line summary and
 * optionally a longer explanation with a cost sentence. The single static method reads the card
 * currently held in Pop.PpCard (card type, activation cost, major and minor race) rather than
 * taking it as an argument, so Pop.PpCard must already point at the card being described before
 * the call. Energy type names come from vrs.engNamesEnergy, with an offset chosen by
 * vrs.AbilEngIcons. A switch on the ability ID fills both texts. Many IDs pack several small
 * numbers into abVal as decimal digits, and each case unpacks these before formatting.
 */
package net.torlenix.hd3.dat;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.rdr.Pop;
import net.torlenix.hd3.vrs;

/**
 * Holds only a static text builder and keeps no state between calls; every value it formats comes
 * from the arguments, Pop.PpCard or vrs.
 */
public class AbStr4 {
	
	/**
	 * abID picks the ability (cases 2000 to 2108) and abVal is that ability's parameter, often
	 * digit-packed. fullInfo adds the long explanation and a cost sentence and wraps the short
	 * line in <ital> markers. cost prepends the short "amount type : " prefix. The result is
	 * assembled only after the switch, so every case just sets IStr and FStr.
	 */
	public static String Activatables(int abID,int abVal,boolean fullInfo,boolean cost){
		
		// Default short text, kept when abID matches no case; FStr then stays empty, so in
		// fullInfo mode the output is this message in italics followed by only the cost sentence.
		String IStr = "ERROR - missing abil info for ID "+abID+" fullinfo = "+fullInfo;
		String FStr="";
		String ICost="";
		String FCost="";
		String tmp="";
		int abRC = 0;
		int abNG = 0;
		if(vrs.AbilRaceIcons)
			abRC = 9;
		// A set flag shifts every energy name lookup by 9, selecting a second block of nine
		// entries. With race numbers 1 to 9, lookups then reach indexes 9 to 17, so the array is
		// expected to hold at least 18 names.
		if(vrs.AbilEngIcons)
			abNG = 9;
		
		// CrdType 1 selects the ship wording in the cases that branch on struct (2024, 2041 to
		// 2045, 2058, 2060); any other card type gets the structure wording, which charges the
		// owner's base instead of the card itself.
		boolean struct =true;
		if(Pop.PpCard.CrdType==1)
			struct =false;
		
		// The short cost prefix is built on every call, even when cost is false and the prefix is
		// never returned.
		ICost = Msc.RndDecr(Pop.PpCard.ActiCost)+"";
		// When the rounded cost is 0 the prefix becomes "0 : " with no energy name. The index
		// 8+MajRace equals 9+(MajRace-1), which is the same slot abNG gives when the flag is set,
		// so this prefix does not depend on vrs.AbilEngIcons.
		if(Msc.RndDecr(Pop.PpCard.ActiCost)>0)
			ICost+=vrs.engNamesEnergy[8+Pop.PpCard.MajRace]+" : ";
		else
			ICost+=" : ";
		// FCost is filled only in full mode, so it stays empty in short mode. Unlike the short
		// prefix, it shifts its energy name lookup by abNG.
		if(fullInfo){
			if(Msc.RndDecr(Pop.PpCard.ActiCost)>0)
				FCost=" Activating this ability costs "+Msc.RndDecr(Pop.PpCard.ActiCost)+vrs.engNamesEnergy[abNG+(Pop.PpCard.MajRace-1)]+".";
			else
				FCost=" This ability has no cost.";
			
		}
		// The switch body is one scope, so locals declared in one case (a and b in 2001, r in
		// 2015, minrace in 2020) are reused by later cases without being declared again. Moving or
		// removing those declaring cases would break the later cases.
		switch(abID){
		case 2000:
			// A value of 100 or more adds the disable effect and leaves the damage in the last two
			// digits. For example, 104 reads "disable target ship and deal 4 damage". Below 100
			// the raw value is the damage.
			if(abVal>=100){
				IStr = "Self-destructs to disable target ship and deal "+(abVal%100)+" damage to it.";
			}else{
				IStr = "Self-destructs to deal "+abVal+" damage to target ship.";
			}
			// abVal%100 gives the same number as the raw value below 100, so the long text shares
			// one expression for both branches.
			FStr = "This card is destroyed so it can deal "+(abVal%100)+" damage to one target ship.";
			if(abVal>=100){
				FStr+=" The target ship will also be unable to attack or use any activatable abilities for one turn.";
			}
			break;
		case 2001:
			// Tens digit = attack, units digit = defense: floor(abVal*0.1) equals abVal/10 for
			// non-negative values. For example, 23 gives a=2, b=3, which reads "Gains 2 attack and
			// 3 defense."; 20 gives "Gains 2 attack."; and 5 gives a=0, which reads "Gains 5
			// defense." The same decoding recurs in many cases below.
			int a = (int)Math.floor((double)abVal*0.1);
			int b = (abVal%10);
			IStr = "Gains ";
			
			if(a>0){
				IStr+=a+" attack";
				if(b>0)
					IStr+=" and "+b+" defense.";
				else
					IStr+=".";
					
			}else{
				IStr+=b+" defense.";
			}
			
			// The long text mirrors the short branches but ends with one shared clause, so the
			// trailing period comes only from the final append.
			FStr = "This ship's ";
			if(a>0){
				FStr+="attack is increased by "+a;
				if(b>0)
					FStr+=" and its defense by "+b;
			}else{
				FStr+= "defense is increased by "+b;
			}
			FStr+=", for as long as it stays in play.";
			
			break;
		case 2002:
			IStr = "Repairs one target ship for "+abVal+" HP.";
			FStr = "This card repairs the chosen target for up to "+abVal+" HP.";
			break;
		case 2003:
			IStr = "Deals "+abVal+" damage to one target ship.";
			FStr = "This card attacks the chosen target, dealing "+abVal+" damage to it.";
			break;
		case 2004:
			// Same tens = attack, units = defense split as 2001, applied as a reduction to the
			// target. For example, 12 reads "Lowers the attack of target ship by 1 and its defense
			// by 2."
			a = (int)Math.floor((double)abVal*0.1);
			b = (abVal%10);
			IStr = "Lowers the";
			if(a>0){
				IStr+=" attack of target ship by "+a;
				if(b>0){
					IStr+=" and its defense by "+b+".";
				}else{
					IStr+=".";
				}
			}else{
				IStr+=" defense of target ship by "+b+".";
			}
			
			FStr = "This card lowers the";
			if(a>0){
				FStr+=" attack of the chosen target by "+a;
				if(b>0)
					FStr+=" and its defense by "+b;
				// The duration clause is appended inside the a>0 branch, and the else branch
				// carries its own copy, so both paths end with it.
				FStr+=", for as long as that ship stays in play.";
			}else{
				FStr+=" defense of the chosen target by "+b+", for as long as that ship stays in play.";
			}
			break;
		case 2005:
			// Each digit of abVal is a race number from 1 to 9 naming one energy type. For
			// example, 13 looks up entries abNG+0 and abNG+2 and reads "Generates 1<type 1> and
			// 1<type 3>."
			IStr = "Generates 1";
			IStr+= vrs.engNamesEnergy[abNG+((int)(Math.floor((double)abVal*0.1))-1)];
			IStr+= " and 1";
			IStr+= vrs.engNamesEnergy[abNG+(abVal%10)-1];
			IStr+=".";
			
			FStr="This card generates 1";
			FStr+= vrs.engNamesEnergy[abNG+((int)(Math.floor((double)abVal*0.1))-1)];
			FStr+= " and 1";
			FStr+= vrs.engNamesEnergy[abNG+(abVal%10)-1];
			FStr+=".";
			break;
		case 2006:
			// Hundreds digit = energy amount of the card's major race type; last two digits = HP
			// the owner's base loses. For example, 205 reads "Generates 2<major type>, owner's
			// base loses 5 HP."
			IStr = "Generates "+((int)(Math.floor((double)abVal*0.01)));
			IStr+=""+vrs.engNamesEnergy[abNG+(Pop.PpCard.MajRace-1)];
			IStr+=", owner's base loses "+(abVal%100)+" HP.";
			FStr = "This card generates "+((int)(Math.floor((double)abVal*0.01)));
			FStr+=""+vrs.engNamesEnergy[abNG+(Pop.PpCard.MajRace-1)];
			FStr += " and causes its owner's base to lose "+(abVal%100)+" HP.";
			break;
		case 2007:
			IStr="Disables target ship for one turn.";
			FStr = "This card disables the chosen target for one turn. The target will be unable to attack or use any activatable abilities during this time.";
			break;
		case 2008:
			IStr = "Generates "+abVal+""+vrs.engNamesEnergy[abNG+(Pop.PpCard.MajRace-1)];
			// A minor race of 1 to 8 adds its energy name after "and". A minor race of 0 or 9
			// names only the major type, and in either case the amount applies to the whole
			// phrase.
			if(Pop.PpCard.MinRace>=1 && Pop.PpCard.MinRace<=8){
				IStr+=" and "+vrs.engNamesEnergy[abNG+(Pop.PpCard.MinRace-1)];
			}
			IStr+= ", instead of attacking this turn.";
			FStr = "This ship generates "+abVal+vrs.engNamesEnergy[abNG+(Pop.PpCard.MajRace-1)];
			if(Pop.PpCard.MinRace>=1 && Pop.PpCard.MinRace<=8){
				FStr+=" and "+vrs.engNamesEnergy[abNG+(Pop.PpCard.MinRace-1)];
			}
			FStr+=", but won't be able to attack during this turn's combat phase.";
			break;
		case 2009:
			a = (int)Math.floor((double)abVal*0.1);
			b = (abVal%10);
			IStr = "Target ship gains ";
			
			if(a>0){
				IStr+=a+" attack";
				if(b>0)
					IStr+=" and "+b+" defense.";
				else
					IStr+=".";
					
			}else{
				IStr+=b+" defense.";
			}
			
			FStr = "This card increases the ";
			if(a>0){
				FStr+="attack by "+a;
				if(b>0)
					FStr+=" and the defense by "+b;
			}else{
				FStr+= "defense by "+b;
			}
			FStr+=" of the chosen target, for as long as that ship stays in play.";
			break;
		case 2010:
			IStr = "Transfers up to "+abVal+" HP from self to target ship.";
			FStr = "This ship loses up to "+abVal+" HP, to repair the target ship for the same amount. The amount of HP this ship loses can not be reduced by resistance.";
			break;
		case 2011:
			IStr = "Destroy blocker, instead of attacking this turn," +
					" if blocker has "+abVal+" or less defense.";
			FStr = "This card can destroy the opposing ship in front of itself, instead of attacking this turn, but only if that ship has "+abVal+" or less defense.";
			break;
		case 2012:
			IStr="Enable target ship to attack.";
			FStr="This card enables the target ship to attack this turn. Other effects, or the owner not having a combat phase, might still cause ships to not attack.";
			break;
		case 2013:
			// Units digit = damage. Any value of 10 or more also marks that the card gives up its
			// attack. For example, 13 reads "Deals 3 damage ... base, instead of attacking this
			// turn."
			IStr = "Deals "+(abVal%10)+" damage to all opposing ships and base";
			if(abVal>=10)
				IStr+= ", instead of attacking this turn";
			IStr+=".";
			FStr = "This card attacks all ships and the base of the current opponent, dealing "+(abVal%10)+" damage to each target";
			if(abVal>=10)
				FStr+= ", but as a result, this card can't attack this turn";	
			FStr+=".";
			break;
		case 2014:
			// Here abVal is an index into vrs.CardData naming the spawned card, so it must be a
			// valid entry; its attack, defense and name are read from that entry.
			IStr = "Launches a "+Msc.RndDecr(vrs.CardData[abVal].Attack)+"/"+Msc.RndDecr(vrs.CardData[abVal].Defense)+" "+vrs.CardData[abVal].Name+" in target empty slot.";
			FStr = "This card launches a "+Msc.RndDecr(vrs.CardData[abVal].Attack)+"/"+Msc.RndDecr(vrs.CardData[abVal].Defense)+" "+vrs.CardData[abVal].Name+" in target empty slot." +
					" The launched ship is treated as a spawn : when destroyed or removed from play, it will not go to scrap or deck and will simply vanish.";
			break;
		case 2015:
			// Hundreds digit = second energy type, tens digit = third, units digit = fourth; the
			// major race supplies the first. For example, 234 reads "<major>, <type 2>, <type 3>
			// or <type 4>". r is reused for the tens digit after the first pair of names is built.
			int r = (int)Math.floor((double)abVal*0.01);
			IStr = "Generates 1"+vrs.engNamesEnergy[abNG+(Pop.PpCard.MajRace-1)]+", "+
						vrs.engNamesEnergy[abNG+(r-1)]+", ";
			FStr = "This card generates 1"+vrs.engNamesEnergy[abNG+(Pop.PpCard.MajRace-1)]+", "+
			vrs.engNamesEnergy[abNG+(r-1)]+", "; 
			r = (int)Math.floor((double)(abVal%100)*0.1);
			IStr+= 
					vrs.engNamesEnergy[abNG+(r-1)]+" or "+
					vrs.engNamesEnergy[abNG+((abVal%10)-1)]+".";
			FStr+= 
			vrs.engNamesEnergy[abNG+(r-1)]+" or "+
			vrs.engNamesEnergy[abNG+((abVal%10)-1)]+
			". The type of energy to be generated can be chosen.";
			break;
		case 2016:
			IStr = "Look at the top "+abVal+" cards of your deck, move all but one to the bottom of your deck.";
			FStr = "This card reveals the top "+abVal+" cards of your deck. You can choose one card to leave it at the top of the deck, moving the others to the bottom, or you can choose to leave all cards as they are.";
			break;
		case 2017:
			IStr = "Becomes unblockable until the start of your next turn.";
			FStr = "Until the start of your next turn, this ship becomes unblockable : during combat phases, this ship will deal its damage to the opposing base, even if there's a blocker in front of it.";
			break;
		case 2018:
			IStr = "If the top card in scrap is a structure, increase base HP by "+abVal+".";
			FStr = "If the top card in your scrapyard is a structure, this card increases its owner's base current and maximum HP by "+abVal+".";
			break;
		case 2019:
			IStr="Destroys the structure behind itself to enable itself to attack.";
			FStr="This ship destroys the allied structure directly behind it, allowing it to attack. If this ship has the immobile passive, that ability will be removed for one turn. Ships in the left-most and right-most slots do not have a structure behind them.";
			break;
		case 2020:
			// A card with no minor race (0) is described with race 9's energy type.
			int minrace = Pop.PpCard.MinRace;
			if(minrace==0)
				minrace=9;
			IStr = "Generates "+abVal+vrs.engNamesEnergy[abNG+(minrace-1)]+".";
			FStr = "This card generates "+abVal+vrs.engNamesEnergy[abNG+(minrace-1)]+".";
			break;
		case 2021:
			IStr = "Deals "+abVal+" damage to all opposing ships.";
			FStr = "This card attacks all ships of the current opponent, dealing "+abVal+" damage to each target.";
			break;
		case 2022:
			IStr = "Repairs owner's base for "+abVal+" HP.";
			FStr = "This card repairs its owner's base for up to "+abVal+" HP.";
			break;
		case 2023:
			IStr = "Deals "+abVal+" damage to one target, instead of attacking this turn.";
			FStr = "This ship attacks the chosen target ship or base, dealing "+abVal+" damage to it, but won't be able to attack during this turn's combat phase.";
			break;
		case 2024:
			if(struct){
				IStr = "Deals "+abVal+" damage to one target ship, owner's base loses "+abVal+" HP.";
				FStr = "This card attacks the chosen target, dealing "+abVal+" damage to it, and causes owner's base to lose "+abVal+" HP.";
			}else{
				IStr = "Deals "+abVal+" damage to one target ship, own defense lowers by "+abVal+".";
				FStr = "This card attacks the chosen target, dealing "+abVal+" damage to it, but its own defense will be lowered by "+abVal+".";
			}
			break;
		case 2025:
			// Hundreds digit selects the passive (1 = resistance, 2 = retaliation), tens digit =
			// amount, units digit = cost increase per use. For example, 132 reads "This ship gains
			// 3 resistance. The cost of this ability goes up by 2."
			int Pid = (int)Math.floor((double)abVal*0.01);
			int costInc =abVal%10;
			if(Pid==1){
				IStr = "This ship gains "+(int)Math.floor((double)(abVal%100)*0.1)+" resistance";
				FStr = "This ship gains "+(int)Math.floor((double)(abVal%100)*0.1)+" resistance";
			}
			if(Pid==2){
				IStr = "This ship gains "+(int)Math.floor((double)(abVal%100)*0.1)+" retaliation";
				FStr = "This ship gains "+(int)Math.floor((double)(abVal%100)*0.1)+" retaliation";
			}
			// The short text ends its cost clause with its own period, while the long text joins
			// it with a comma, so each branch closes both strings itself.
			if(costInc>0){
				IStr+=". The cost of this ability goes up by "+(abVal%10)+".";
				FStr+=", but the cost of this activatable ability increases by "+(abVal%10)+".";
			}else{
				IStr+=".";
				FStr+=".";
			}
			
			break;
		case 2026:
			IStr = "Deals "+abVal+" damage to one target ship or base.";
			FStr = "This card attacks the chosen target, dealing "+abVal+" damage to it.";
			break;
		case 2027:
			IStr = "Repairs "+abVal+" HP.";
			FStr = "This ship repairs itself for up to "+abVal+" HP.";
			break;
		case 2028:
			// Units digit = energy generated, tens digit = HP lost. For example, 35 reads
			// "Generates 5<major type>, loses 3 HP."
			IStr = "Generates "+(abVal%10)+""+vrs.engNamesEnergy[abNG+(Pop.PpCard.MajRace-1)]+", loses "+((int)Math.floor((double)abVal*0.1))+" HP.";
			FStr = "This ship generates "+(abVal%10)+""+vrs.engNamesEnergy[abNG+(Pop.PpCard.MajRace-1)]+", but loses "+((int)Math.floor((double)abVal*0.1))+" HP.";
			break;
		case 2029:
			IStr = "Self-destructs to increase owner's base HP by "+abVal+".";
			FStr = "This card is destroyed so it can increase its owner's base HP by "+abVal+".";
			break;
		case 2030:
			IStr = "Self-destructs to deal damage to blocker and its neighbours, equal to own defense";
			if(abVal>0)
				IStr+=" + "+abVal;
			IStr+=", divided by 3.";
			FStr = "This ship is destroyed so it can deal damage to its blocker and that blocker's neighbours," +
					" equal to its own remaining defense";
			if(abVal>0)
				FStr+=" + "+abVal;
			FStr+=", divided by 3 and rounded down.";
			break;
		case 2031:
			// Tens digit = damage dealt, units digit = self repair. For example, 42 deals 4 and
			// repairs up to 2.
			IStr = "Deals "+((int)Math.floor((double)abVal*0.1))+" damage to target ship and repairs "+(abVal%10)+" HP.";
			FStr = "This ship deals "+((int)Math.floor((double)abVal*0.1))+" damage to the chosen target, and repairs itself for up to "+(abVal%10)+" HP.";
			break;
		case 2032:
			IStr = "Scraps the top card of owner's deck to repair "+abVal+" HP.";
			FStr = "This card repairs itself for up to "+abVal+" HP, and causes the top card in its owner's deck to be placed in the scrapyard. This ability doesn't work if there are no cards left to be scrapped.";
			break;
		case 2033:
			// Hundreds digit = HP lost, tens digit = energy of the major type, units digit =
			// energy of the minor type. For example, 123 reads "Generates 2<major> and 3<minor>,
			// loses 1 HP."
			int maj = Pop.PpCard.MajRace;
			int min = Pop.PpCard.MinRace;
			// A major race of 9 folds both amounts into the ninth type (index abNG+8). For
			// example, 123 then generates 5 of that type. A minor race of 0 or 9 sends the units
			// amount to the ninth type as well.
			if(maj==9){
				IStr = "Generates "+((int)Math.floor((double)(abVal%100)*0.1)+(abVal%10))+vrs.engNamesEnergy[abNG+(8)]+", loses "+((int)Math.floor((double)abVal*0.01))+" HP.";
				FStr = "This ship generates "+((int)Math.floor((double)(abVal%100)*0.1)+(abVal%10))+vrs.engNamesEnergy[abNG+(8)]+", but loses "+((int)Math.floor((double)abVal*0.01))+" HP.";
			}else if(min==0 || min==9){
				IStr = "Generates "+((int)Math.floor((double)(abVal%100)*0.1))+vrs.engNamesEnergy[abNG+(maj-1)]+" and "+
						(abVal%10)+vrs.engNamesEnergy[abNG+(8)]+", loses "+((int)Math.floor((double)abVal*0.01))+" HP.";
				FStr = "This ship generates "+((int)Math.floor((double)(abVal%100)*0.1))+vrs.engNamesEnergy[abNG+(maj-1)]+" and "+
				(abVal%10)+vrs.engNamesEnergy[abNG+(8)]+", but loses "+((int)Math.floor((double)abVal*0.01))+" HP.";
			}else{
				IStr = "Generates "+((int)Math.floor((double)(abVal%100)*0.1))+vrs.engNamesEnergy[abNG+(maj-1)]+" and "+
						(abVal%10)+vrs.engNamesEnergy[abNG+(min-1)]+", loses "+((int)Math.floor((double)abVal*0.01))+" HP.";
				FStr = "This ship generates "+((int)Math.floor((double)(abVal%100)*0.1))+vrs.engNamesEnergy[abNG+(maj-1)]+" and "+
				(abVal%10)+vrs.engNamesEnergy[abNG+(min-1)]+", but loses "+((int)Math.floor((double)abVal*0.01))+" HP.";
			}
			break;
		case 2034:
			// Tens digit = defense taken from the target, units digit = defense gained. For
			// example, 31 means the target loses 3 and this ship gains 1.
			IStr = "Target ship loses "+((int)Math.floor((double)abVal*0.1))+" defense, this ship gains "+(abVal%10)+" defense.";
			FStr = "The chosen target loses "+((int)Math.floor((double)abVal*0.1))+" defense, and this ship gains "+(abVal%10)+" defense.";
			break;
		case 2035:
			// A positive abVal is shown as a bonus added to X; with 0 the text reads just "X"
			// before the energy name.
			IStr = "Self-destructs to generate X";
			if(abVal>0)
				IStr+=" + "+abVal;
			IStr+=vrs.engNamesEnergy[abNG+(Pop.PpCard.MajRace-1)]+", where X is this ship's remaining defense, divided by 2.";
			FStr = "This ship is destroyed so it can generate X";
			if(abVal>0)
				FStr+=" + "+abVal;
			FStr+=vrs.engNamesEnergy[abNG+(Pop.PpCard.MajRace-1)]+", where X is this ship's remaining defense, divided by 2 and rounded down.";
			break;
		case 2036:
			IStr = "Self-destructs to increase target ship's defense by "+abVal+".";
			FStr = "This card is destroyed so it can increase the defense of the chosen target by "+abVal+".";
			break;
		case 2037:
			// Tens digit = energy generated, units digit = defense taken from one random ally. For
			// example, 21 generates 2 and lowers an ally's defense by 1.
			IStr = "Generates "+((int)Math.floor((double)abVal*0.1))+""+vrs.engNamesEnergy[abNG+(Pop.PpCard.MajRace-1)]+", " +
					"one random allied ship's defense is lowered by "+(abVal%10)+".";
			FStr = "This card generates "+((int)Math.floor((double)abVal*0.1))+""+vrs.engNamesEnergy[abNG+(Pop.PpCard.MajRace-1)]+", " +
					"but causes one random allied ship its defense to be lowered by "+(abVal%10)+"." +
					" If no ships can be affected, this ability won't generate energy.";
			break;
		case 2038:
			IStr = "Destroy target structure, this ability is disabled for one turn.";
			FStr = "This card destroys the chosen target, but it can't use this ability for one turn as a result.";
			break;
		case 2039:
			IStr = "Provides "+abVal+" additional base resist for 1 turn.";
			FStr = "This card provides "+abVal+" extra base resist for the duration of 1 turn.";
			break;
		case 2040:
			// Same hundreds, tens and units layout as 2015, listing the four energy types the card
			// can switch its generation to.
			r = (int)Math.floor((double)abVal*0.01);
			IStr = "Change the type of energy this card generates to "+
						vrs.engNamesEnergy[abNG+(Pop.PpCard.MajRace-1)]+", "+
						vrs.engNamesEnergy[abNG+(r-1)]+", ";
			FStr = "This card changes the type of energy it generates each turn to "+
			vrs.engNamesEnergy[abNG+(Pop.PpCard.MajRace-1)]+", "+
			vrs.engNamesEnergy[abNG+(r-1)]+", ";
			r = (int)Math.floor((double)(abVal%100)*0.1);
			
			IStr+= 
					vrs.engNamesEnergy[abNG+(r-1)]+" or "+
					vrs.engNamesEnergy[abNG+((abVal%10)-1)]+".";
			FStr+= 
			vrs.engNamesEnergy[abNG+(r-1)]+" or "+
			vrs.engNamesEnergy[abNG+((abVal%10)-1)]+
			". The type of energy to be generated can be chosen.";
			break;
		case 2041:
			// Only the beneficiary's repair amount comes from abVal; the drawback is fixed at 3
			// base HP for structures or -1/-1 for ships.
			if(struct){
				IStr="Repairs one target ship for "+abVal+" HP, owner's base loses 3 HP.";
				FStr="This card repairs the chosen target for up to "+abVal+" HP, but causes owner's base to lose 3 HP.";
			}else{
				IStr = "Repairs one target ship for "+abVal+" HP, this ship gets -1/-1.";
				FStr = "This card repairs the chosen target for up to "+abVal+" HP, but this ship loses 1 attack and defense.";
			}
			break;
		case 2042:
			// Same attack/defense digit split as 2009. The closing drawback clause depends on
			// struct, so the short text's final punctuation comes from that clause rather than
			// from the digit branches.
			a = (int)Math.floor((double)abVal*0.1);
			b = (abVal%10);
			IStr = "Target ship gains ";
			if(a>0){
				IStr+=a+" attack";
				if(b>0)
					IStr+=" and "+b+" defense";
			}else{	
				IStr+=b+" defense";
			}
			if(struct)
				IStr+=", owner's base loses 3 HP.";
			else
				IStr +=", this ship gets -1/-1.";
			
			FStr = "This card increases the ";
			if(a>0){
				FStr+="attack by "+a;
				if(b>0)
					FStr+=" and the defense by "+b;
			}else{
				FStr+= "defense by "+b;
			}
			
			if(struct)
				FStr+=" of the chosen target, for as long as that ship stays in play, but causes owner's base to lose 3 HP.";
			else
				FStr+=" of the chosen target, for as long as that ship stays in play, but this ship loses 1 attack and defense.";
			
			break;
		case 2043:
			if(struct){
				IStr = "Deals "+abVal+" damage to one target ship, owner's base loses 3 HP.";
				FStr = "This card attacks the chosen target, dealing "+abVal+" damage to it, but causes owner's base to lose 3 HP.";
			}else{
				IStr = "Deals "+abVal+" damage to one target ship, this ship gets -1/-1.";
				FStr = "This card attacks the chosen target, dealing "+abVal+" damage to it, but this ship loses 1 attack and defense.";
			}
			break;
		case 2044:
			// Tens digit = energy generated, units digit = damage to one random ally. For example,
			// 32 generates 3 and deals 2.
			IStr = "Generates "+((int)Math.floor((double)abVal*0.1))+""+vrs.engNamesEnergy[abNG+(Pop.PpCard.MajRace-1)]+", " +
			"one random allied ship is dealt "+(abVal%10)+" damage.";
			FStr = "This card generates "+((int)Math.floor((double)abVal*0.1))+""+vrs.engNamesEnergy[abNG+(Pop.PpCard.MajRace-1)]+", " +
			"but causes one random allied ship to receive "+(abVal%10)+" damage." +
			" If no ships can be affected, this ability won't generate energy.";
			break;
		case 2045:
			// Same split as 2004, without periods in the digit branches, because the
			// struct-dependent drawback clause closes the sentence.
			a = (int)Math.floor((double)abVal*0.1);
			b = (abVal%10);
			IStr = "Lowers the";
			if(a>0){
				IStr+=" attack of target ship by "+a;
				if(b>0)
					IStr+=" and its defense by "+b;
			}else{	
				IStr+=" defense of target ship by "+b;
			}
			if(struct)
				IStr+=", owner's base loses 3 HP.";
			else
				IStr +=", this ship gets -1/-1.";
			
			FStr = "This card lowers the";
			if(a>0){
				FStr+=" attack of the chosen target by "+a;
				if(b>0)
					FStr+=" and its defense by "+b;
			}else{
				FStr+= " defense of the chosen target by "+b;
			}
			
			if(struct)
				FStr+=", for as long as that ship stays in play, but causes owner's base to lose 3 HP.";
			else
				FStr+=", for as long as that ship stays in play, but this ship loses 1 attack and defense.";
			break;
		case 2046:
			// Same split and wording pattern as 2001, applied to all of the owner's ships.
			a = (int)Math.floor((double)abVal*0.1);
			b = (abVal%10);
			IStr = "All allies gain ";
			
			if(a>0){
				IStr+=a+" attack";
				if(b>0)
					IStr+=" and "+b+" defense.";
				else
					IStr+=".";
					
			}else{
				IStr+=b+" defense.";
			}
			
			FStr = "This card increases the ";
			if(a>0){
				FStr+="attack by "+a;
				if(b>0)
					FStr+=" and the defense by "+b;
			}else{
				FStr+= "defense by "+b;
			}
			FStr+=" of all ships owned by the owner of this ship,"+
					" for as long as they stay in play.";
			break;
		case 2047:
			// The base HP cost weights attack double. For example, 12 gives 1 attack and 2
			// defense, and the owner's base loses 1*2+2 = 4 HP. tmp carries the shared phrase into
			// both strings.
			a = (int)Math.floor((double)abVal*0.1);
			b = (abVal%10);
			if(a>0){
				tmp=a+" attack";
				if(b>0)
					tmp+=" and "+b+" defense";
			}else{
				tmp=b+" defense";
			}
			IStr = "Gains "+tmp+", owner's base loses "+(a*2+b)+" HP.";
			FStr = "This ship gains "+tmp+", but its owner's base loses "+(a*2+b)+" HP.";
			break;
		case 2048:
			// Hundreds digit = passive ID, tens digit = shield count, units digit = base HP lost.
			// Only ID 3 writes text here. For example, 321 reads "Gains 2 shields, owner's base
			// loses 1 HP." and 310 reads "Gains 1 shield."
			int pID = (int)Math.floor((double)(abVal*0.01));
			int pVal = (int)Math.floor((double)((abVal%100)*0.1));
			if(pID==3){
				IStr = "Gains "+pVal+" shield";
				if(pVal>1)
					IStr+="s";
				if(abVal%10>0)
					IStr+=", owner's base loses "+(abVal%10)+" HP";
				IStr+=".";
				
				FStr = "This card gains "+pVal+" shield";
				if(pVal>1)
					FStr+="s";
				if(abVal%10>0)
					FStr+=", but its owner's base loses "+(abVal%10)+" HP";
				FStr+=".";
			}
			break;
		case 2049:
			IStr = "Self-destructs to increase owner's base HP by X, equal to the number of cards in scrap";
			if(abVal>0)
				IStr+=" + "+abVal;
			IStr+=".";
			FStr = "This card is destroyed so it can increase its owner's base HP by X, equal to the number of cards in owner's scrap";
			if(abVal>0)
				FStr+=" + "+abVal;
			FStr+=".";
			break;
		case 2050:
			// Tens digit = shields, units digit = HP repaired; the plural "s" is added only for
			// more than one shield. For example, 21 reads "Gains 2 shields and repairs 1 HP ..."
			tmp = (int)Math.floor((double)(abVal*0.1))+" shield";
			if((Math.floor((double)(abVal*0.1)))>1)
				tmp+="s";
				
			IStr = "Gains "+tmp+" and repairs "+(abVal%10)+" HP, instead of attacking this turn.";
			FStr = "This ship gains "+tmp+" and repairs itself for up to "+(abVal%10)+" HP, but won't be able to attack during this turn's combat phase.";
			break;
		case 2051:
			// Maps a missing minor race (0) to race 9's energy, as 2020 does.
			minrace = Pop.PpCard.MinRace;
			if(minrace==0 || minrace==9)
				minrace=9;
			
			// A race-9 major card names a single type at twice the amount, so abVal 2 becomes
			// "Generates 4<type 9>". Other cards list the major and minor types after one shared
			// amount.
			if(Pop.PpCard.MajRace!=9){
				tmp =abVal+""+vrs.engNamesEnergy[abNG+(Pop.PpCard.MajRace-1)]+" and "
				+vrs.engNamesEnergy[abNG+(minrace-1)];
			}else{
				tmp = (abVal*2)+""+vrs.engNamesEnergy[abNG+(Pop.PpCard.MajRace-1)];
			}
			
			IStr = "Generates "+tmp+", this ship gets -1/-1.";
			FStr = "This ship generates "+tmp+", but this ship loses 1 attack and defense.";
			break;
		case 2052:
			IStr = "Repairs owner's base for "+abVal+" HP, this ship gets -1/-1.";
			FStr = "This ship repairs its owner's base for up to "+abVal+" HP, but this ship loses 1 attack and defense.";
			break;
		case 2053:
			IStr = "Repairs "+abVal+" HP, owner's base loses "+abVal+" HP.";
			FStr = "This ship repairs itself for up to "+abVal+" HP, but its owner's base loses HP equal to the amount this ship was repaired for.";
			break;
		case 2054:
			// Here both digits always print, even when 0. For example, 31 reads "gains 3 attack
			// and loses 1 defense."
			a = (int)Math.floor((double)abVal*0.1);
			b = (abVal%10);
			IStr = "Target ship gains "+a+" attack and loses "+b+" defense.";
			FStr = "This card increases the attack of the chosen target by "+a+", but also lowers the defense of that ship by "+b+".";
			break;
		case 2055:
			IStr = "Self-destructs to deal "+abVal+" damage to all opposing ships.";
			FStr = "This card is destroyed so it can attack all ships of the current opponent, dealing "+abVal+" damage to each target.";
			break;
		case 2056:
			IStr = "Self-destructs to generate "+abVal+vrs.engNamesEnergy[abNG+(Pop.PpCard.MajRace-1)]+".";
			FStr = "This card is destroyed so it can generate "+abVal+vrs.engNamesEnergy[abNG+(Pop.PpCard.MajRace-1)]+".";
			break;
		case 2057:
			// Same attack/defense split as 2009, with a fixed clause stating the cost to this
			// ship.
			a = (int)Math.floor((double)abVal*0.1);
			b = (abVal%10);
			IStr = "Target ship gains ";
			if(a>0){
				IStr+=a+" attack";
				if(b>0)
					IStr+=" and "+b+" defense";	
			}else{
				IStr+=b+" defense";
			}
			IStr+=", but this ship can't attack for one turn.";
			
			FStr = "This card increases the ";
			if(a>0){
				FStr+="attack by "+a;
				if(b>0)
					FStr+=" and the defense by "+b;
			}else{
				FStr+= "defense by "+b;
			}
			
			FStr+=" of the chosen target, for as long as that ship stays in play." +
			" As a result of using this ability, this ship can't attack for one turn.";
			break;
		case 2058:
			// Both variants use abVal for the damage and for the owner's loss; only the payer
			// differs (base HP for structures, own defense for ships).
			if(struct){
				IStr = "Deals "+abVal+" damage to opponent, owner's base loses "+abVal+" HP.";
				FStr = "This card attacks the opposing base, dealing "+abVal+" damage to it, and causes owner's base to lose "+abVal+" HP.";
			}else{
				IStr = "Deals "+abVal+" damage to opponent, loses "+abVal+" defense.";
				FStr = "This ship attacks the opposing base, dealing "+abVal+" damage to it, but loses "+abVal+" defense.";
			}
			break;
		case 2059:
			IStr = "Repairs owner's base for "+abVal+" HP, loses "+abVal+" defense.";
			FStr = "This ship repairs owner's base for up to "+abVal+" HP, but loses "+abVal+" defense.";
			break;
		case 2060:
			// Neither text uses abVal; the struct flag only changes who receives the target's
			// retaliation damage.
			if(struct){
				IStr = "Target ship is disabled for one turn, but deals its damage to owner's base.";
				FStr = "This card disables the chosen target ship, causing the target to deal damage to the base of this card's owner," +
						" equal to the target's attack. This damage is treated as retaliation.";
			}else{
				IStr = "Target ship is disabled for one turn, but deals its damage to this ship.";
				FStr = "This ship disables the chosen target ship, causing the target to deal damage to this ship," +
						" equal to the target's attack. This damage is treated as retaliation.";
			}
			break;
		case 2061:
			// tmp supplies either the "+ abVal" bonus or just the period, and both strings end
			// with it.
			if(abVal>0)
				tmp = " + "+abVal+".";
			else
				tmp = ".";
			IStr = "Repairs X HP, equal to the number of other ships owner controls "+tmp;
			FStr = "This ship repairs itself for up to X HP, equal to the number of other ships this card's owner controls "+tmp;
			break;
		case 2062:
			IStr = "Deals damage equal to its attack to target ship. If that target survives, it retaliates for its attack.";
			FStr = "This ship attacks the chosen target, dealing damage to it, equal to this ship's attack. If the target survives the attack, it retaliates for its attack.";
			break;
		case 2063:
			// Builds the shared "a attack and b defense" phrase once, in the same way as 2047, and
			// reuses it in both strings. Cases 2064, 2065, 2068 and 2087 repeat this pattern.
			a = (int)Math.floor((double)abVal*0.1);
			b = (abVal%10);
			if(a>0){
				tmp=a+" attack";
				if(b>0)
					tmp+=" and "+b+" defense";	
			}else{
				tmp=b+" defense";
			}
			IStr = "Scraps the top card of owner's deck to gain "+tmp+".";
			FStr = "This ship scraps the top card of owner's deck to gain "+tmp+".";
			break;
		case 2064:
			a = (int)Math.floor((double)abVal*0.1);
			b = (abVal%10);
			if(a>0){
				tmp=a+" attack";
				if(b>0)
					tmp+=" and "+b+" defense";	
			}else{
				tmp=b+" defense";
			}
			IStr = "Destroys target allied structure to gain "+tmp+".";
			FStr = "This ship destroys the chosen allied structure to gain "+tmp+".";
			
			
			break;
		case 2065:
			a = (int)Math.floor((double)abVal*0.1);
			b = (abVal%10);
			if(a>0){
				tmp=a+" attack";
				if(b>0)
					tmp+=" and "+b+" defense";	
			}else{
				tmp=b+" defense";
			}
			// The per-ship clause is appended to the stat phrase, so the gain reads as scaled by
			// the number of immobilized allies.
			tmp+=" for each affected ship";
			IStr = "Immobilizes all other ships owner controls for one turn, to gain "+tmp+" for one turn.";
			FStr = "This ship immobilizes all other ships owner controls for one turn, to gain "+tmp+" for one turn." +
					" Immobile ships can't participate in combat phases.";
			break;
		case 2066:
			IStr = "Self-destructs to repair all allied ships for "+abVal+".";
			FStr = "This card is destroyed so it can repair all allied ships for up to "+abVal+" HP each.";
			break;
		case 2067:
			// Units digit = energy generated and also the per-activation damage increase; tens
			// digit = starting damage. For example, 31 generates 1, deals 3, and reads that damage
			// increases by 1.
			IStr = ""+
			"Generates "+(abVal%10)+vrs.engNamesEnergy[abNG+(Pop.PpCard.MajRace-1)]+", "+
			"deals "+((int)Math.floor((double)abVal*0.1))+" damage to base. "+
					"Damage dealt increases by "+(abVal%10)+" after each activation.";
			FStr = 
			"This card generates "+(abVal%10)+vrs.engNamesEnergy[abNG+(Pop.PpCard.MajRace-1)]+", "+
			"and "+
			"deals "+((int)Math.floor((double)abVal*0.1))+" damage to base. "+
					"The damage dealt by this ability increases by "+(abVal%10)+" after each activation.";
			break;
		case 2068:
			a = (int)Math.floor((double)abVal*0.1);
			b = (abVal%10);
			if(a>0){
				tmp=a+" attack";
				if(b>0)
					tmp+=" and "+b+" defense";	
			}else{
				tmp=b+" defense";
			}
			IStr = "Gains "+tmp+", instead of attacking this turn.";
			FStr = "This ship gains "+tmp+", but it won't attack this turn.";
			break;
		case 2069:
			IStr="Destabilizes self to destroy the ship in front of self.";
			FStr="This card becomes destabilized (will be destroyed at end of owner's turn), so that it can destroy the opposing ship in front of itself.";
			break;
		case 2070:
			a = (int)Math.floor((double)abVal*0.1);
			b = (abVal%10);
			IStr = "Deals "+a+" damage to target ship and "+b+" damage to that ship's owner.";
			FStr = "This card deals "+a+" damage to the chosen target ship, and "+b+" damage to the base of that ship's owner.";
			
			break;
		case 2071:
			IStr = "Gains overpower for 1 turn.";
			FStr = "This ship gains the overpower ability for 1 turn. Overpower causes this ship to deal surplus damage to the opposing base," +
					" if it kills its blocker during a combat phase.";
			break;
		case 2072:
			IStr="Self-destructs to repair owner's base for "+abVal+" HP.";
			FStr="This card is destroyed so that it can repair its owner's base for up to "+abVal+" HP.";
			break;
		case 2073:
			IStr = "Generates "+abVal+vrs.engNamesEnergy[abNG+(Pop.PpCard.MajRace-1)]+", " +
					"one random allied ship won't attack this turn.";
			FStr = "This card generates "+abVal+vrs.engNamesEnergy[abNG+(Pop.PpCard.MajRace-1)]+", " +
					"but causes one random allied ship to become unable to attack for one turn." +
					" If no ships can be affected, this ability won't generate energy.";
			break;
		case 2074:
			// Only exactly 1 takes the singular "card"; every other value, 0 included, uses
			// "cards".
			if(abVal != 1)
				tmp = abVal+" less cards next turn";
			else
				tmp = abVal+" less card next turn";
			IStr = "Opponent draws "+tmp+", this ability is disabled for one turn.";
			FStr = "This card causes opponent to draw "+tmp+", but it can't use this ability for one turn as a result.";
			break;
		case 2075:
			// A positive abVal appears as "+ n" after the defense; 0 leaves only the period.
			if(abVal==0)
				tmp = ".";
			else
				tmp = " + "+abVal+".";
				
			IStr = "Self-destructs to deal damage to target ship, equal to own defense"+tmp;
			FStr = "This ship is destroyed so it can deal damage to the chosen target ship, equal to its own remaining defense"+tmp;
			break;
		case 2076:
			// The bonus term is shown only when abVal is non-zero, as in 2075.
			if(abVal==0){
				tmp = "equal to this ship's current defense, divided by the number of opposing ships";
			}else{
				tmp = "equal to this ship's current defense + "+abVal+", divided by the number of opposing ships";
			}	
			IStr = "Self-destructs to lower the attack and defense of all opposing ships by X, "+tmp+".";
			FStr = "This ship is destroyed so it can lower the attack and defense of all opposing ships by X, "+tmp+
				" (rounded down, but won't be less than 1).";
			break;
		case 2077:
			// Tens digit = lower bound, units digit = upper bound. For example, 13 reads "Gains
			// between 1 and 3 attack and defense."
			a = (int)Math.floor((double)abVal*0.1);
			b = (abVal%10);
			IStr = "Gains between "+a+" and "+b+" attack and defense.";
			FStr = "This ship gains between "+a+" and "+b+" attack and defense. Both amounts gained are randomly chosen.";
			break;
		case 2078:
			if(abVal==0)
				tmp = ".";
			else
				tmp = " + "+abVal+".";
			IStr = "Absorbs target allied ship to gain X attack and repair X HP, equal to the targeted ship's attack"+tmp;
			FStr = "This ship absorbs the chosen target so it can gain X attack and repair itself for up to X HP, equal to the targeted ship's attack"+tmp+
					" The absorbed ship is destroyed.";
			break;
		case 2079:
			// A race-9 major card names no energy type to drain first; other cards name their
			// major race's type as the first to be drained.
			if(Pop.PpCard.MajRace==9){
				IStr = "Gains "+abVal+" attack, drains energy from owner equal to this ship's attack.";
				FStr = "This ship gains "+abVal+" attack, but it drains energy from its owner, equal to its new attack value.";
			}else{
				IStr = "Gains "+abVal+" attack, drains energy from owner equal to this ship's attack. "+
							vrs.engNamesEnergy[abNG+(Pop.PpCard.MajRace-1)]+" will be drained first.";
				FStr = "This ship gains "+abVal+" attack, but it drains energy from its owner, equal to its new attack value. Any "+
				vrs.engNamesEnergy[abNG+(Pop.PpCard.MajRace-1)]+" owner has will be drained first.";
			}
			break;
		case 2080:
			IStr = "Instead of attacking, copy the attack and automatic ability of target ship.";
			FStr = "This ship copies the attack and automatic ability of the chosen target, but as a result, it can't attack this turn." +
					" If the target has multiple automatic abilities, all of them will be copied. " +
					"Any automatic abilities on this ship will be removed prior to copying new ones.";
			break;
		case 2081:
			IStr = "Self-destructs to generate energy equal to its cost.";
			FStr = "This card self-destructs so that it can generate energy equal in amount and type to its card cost.";
			break;
		case 2082:
			IStr = "Target ship loses "+((int)Math.floor((double)abVal*0.1))+" defense, this ship loses "+(abVal%10)+" defense.";
			FStr = "The chosen target loses "+((int)Math.floor((double)abVal*0.1))+" defense, but this ship loses "+(abVal%10)+" defense.";
			break;
		case 2083:
			IStr = "Target ship loses "+((int)Math.floor((double)abVal*0.1))+" attack, this ship gains "+(abVal%10)+" attack.";
			FStr = "The chosen target loses "+((int)Math.floor((double)abVal*0.1))+" attack, and this ship gains "+(abVal%10)+" attack.";
			break;
		case 2084:
			IStr = "Owner's base loses "+abVal+" HP, enables itself to attack.";
			FStr = "This ship causes owner's base to lose "+abVal+" HP, and enables itself to attack." +
					" If this ship has the immobile passive, that ability will be removed for one turn.";
			break;
		case 2085:
			IStr = "Self-destructs to drain "+abVal+" energy from opponent.";
			FStr = "This card is destroyed so that it can drain up to "+abVal+" energy from opponent." +
					" The drained energy types are randomly chosen.";
			break;
		case 2086:
			IStr = "Repair target ship and that ship's base for "+abVal+".";
			FStr = "This card repairs the chosen target ship, and that ship's base for up to "+abVal+" HP.";
			break;
		case 2087:
			a = (int)Math.floor((double)abVal*0.1);
			b = (abVal%10);
			if(a>0){
				tmp=a+" attack";
				if(b>0)
					tmp+=" and "+b+" defense";	
			}else{
				tmp=b+" defense";
			}
			IStr = "Gains "+tmp+", but owner draws 1 fewer card next turn.";
			FStr = "This ship gains "+tmp+", but causes its owner to draw 1 fewer card next turn.";
			break;
		case 2088:
			IStr = "Copy the attack, defense and all abilities from target ship, replacing all abilities on this ship.";
			FStr = "This ship copies the attack, defense, and all abilities from the chosen target ship," +
					" causing all abilities this ship has to be replaced by those the target has." +
					" The target ship is unaffected. If the target is a dual color ship, this ship will also become dual color.";
			break;
		case 2089:
			IStr = "The ship with the lowest cost in owner's hand becomes cloaked.";
			FStr = "This card grants the cloak passive to the ship with the lowest cost currently in its owner's hand." +
					" Cloaked ships their stats and abilities are hidden from opponents.";
			break;
		case 2090:
			IStr = "Target ship gains "+((int)Math.floor((double)abVal*0.1))+" defense, this ship gains "+(abVal%10)+" defense.";
			FStr = "The chosen target gains "+((int)Math.floor((double)abVal*0.1))+" defense, and this ship gains "+(abVal%10)+" defense.";
			break;
		case 2091:
			IStr = "Target allied ship can use its activatable ability.";
			FStr = "This card enables the chosen target ship to use its activatable ability," +
			" regardless of why that ship can't use its activatable ability.";
			break;
		case 2092:
			IStr = "Remove the activatable ability from target ship, instead of attacking this turn.";
			FStr = "This card removes the activatable ability from the chosen target ship, instead of attacking this turn.";
			break;
		case 2093:
			// Tens digit = energy, units digit = number of cards scrapped. A units digit of 0 uses
			// the single-card wording. For example, 23 generates 2 and scraps the top 3 cards.
			tmp = "the top card of owner's deck is scrapped.";
			if((abVal%10)>0)
				tmp = "the top "+(abVal%10)+" cards of owner's deck are scrapped.";
			IStr = "Generates "+((int)Math.floor((double)abVal*0.1))+vrs.engNamesEnergy[abNG+(Pop.PpCard.MajRace-1)]+", "+
						tmp;
			FStr = "This card generates "+((int)Math.floor((double)abVal*0.1))+vrs.engNamesEnergy[abNG+(Pop.PpCard.MajRace-1)]+", "+
			"but "+
					tmp+
					"If there are not enough cards left in the deck, no energy will be generated.";
			break;
		case 2094:
			IStr = "Instead of attacking this turn, blocker's defense is lowered by "+abVal+".";
			FStr = "Instead of attacking this turn, this ship's blocker its defense is lowered by "+abVal+".";
			break;
		case 2095:
			IStr = "Generates "+abVal+" energy of target allied structure's major race's energy type.";
			FStr = "Target a structure you own to allow this card to generate "+abVal+" energy of that structure's major race's energy type.";
			break;
		case 2096:
			IStr = "Increase the amount this card repairs by "+abVal+".";
			FStr = "This card increases the amount it repairs by "+abVal+"." +
					" If no base repair ability is present, this activatable ability will grant one.";
			break;
		case 2097:
			// Tens digit = extra energy per generation, units digit = cost increase per use. For
			// example, 21 adds 2 and raises the cost by 1. With a units digit of 0, no cost clause
			// is added.
			IStr = "Increase the amount of energy this card generates by "+(int)Math.floor((double)abVal*0.1);
			FStr = "This card increases the amount of it generates by "+(int)Math.floor((double)abVal*0.1)+"." +
					" If no energy generating ability is present, this activatable ability will grant one.";
			if(abVal%10>0){
				IStr+=", the cost of this ability goes up by "+(abVal%10)+".";
				FStr+= " Every time this ability is used," +
						" its activation cost goes up by "+(abVal%10)+".";
			}else{
				IStr+=".";
			}
			break;
		case 2098:
			IStr = "Generates "+abVal+" energy of the type(s) owner has fewest of.";
			FStr = "This card generates "+abVal+" energy of the type(s) owner has fewest of currently in stock." +
					" If multiple types are tied for fewest amount in stock, all of these types will be generated.";
			break;
		case 2099:
			a = (int)Math.floor((double)abVal*0.1);
			b = (abVal%10);
			IStr = "Gains "+a+" attack and loses "+b+" defense.";
			FStr = "This ship's attack is increased by "+a+" and its defense is lowered by "+b+", for as long as it stays in play.";
			break;
		case 2100:
			// Only the passive codes 7 and 12 set text; each writes its own short and long pair.
			if(abVal==7){
				IStr = "Remove the Immobile passive from this ship.";
				FStr = "This ship's Immobile passive is removed, allowing it to participate in combat phases.";
			}if(abVal==12){
				IStr = "Remove the Unstable passive from this ship.";
				FStr = "This ship's Unstable passive is removed, keeping it from getting destroyed automatically at the end of owner's turn.";
			}
			break;
		case 2101:
			// Units digit = amount of each energy type, tens digit = base HP lost. For example, 13
			// generates 3 of each type and costs 1 HP.
			a = (int)Math.floor((double)abVal*0.1);
			b = (abVal%10);
			IStr = "Generates "+b+" of each energy type, owner's base loses "+(a)+" HP.";
			FStr = "This card generates "+b+" energy of each type, and causes its owner's base to lose "+(a)+" HP.";		
			break;
		case 2102:
			// vrs.RaceNames is indexed by MajRace-1, so the card's major race must be at least 1
			// here.
			IStr = "Repairs owner's base for "+abVal+" HP for each "+
					vrs.RaceNames[Pop.PpCard.MajRace-1]+" ship owner controls.";
			FStr = "This card repairs owner's base for up to "+abVal+" HP for each "+
			vrs.RaceNames[Pop.PpCard.MajRace-1]+" ship owner has in play.";
			break;
		case 2103:
			IStr = "Draw a card if your hand is empty.";
			FStr = "This card allows its owner to draw a card, if owner's hand is empty.";
			break;
		case 2104:
			// Tens digit = damage, units digit = turns immobilized. For example, 42 deals 4 damage
			// and immobilizes for 2 turns.
			IStr = "Deals "+((int)Math.floor((double)abVal*0.1))+" damage to one target ship, and is immobilized for "+(abVal%10)+" turns.";
			FStr = "This card attacks the chosen target, dealing "+((int)Math.floor((double)abVal*0.1))+" damage to it," +
					" but this card is also immobilized for "+(abVal%10)+" turns.";
			break;
		case 2105:
			// abVal 1 takes the singular "top card"; any other value uses the numbered plural.
			if(abVal==1){
				tmp="top card";
			}else{
				tmp="top "+abVal+" cards";
			}
			IStr = "Scraps the "+tmp+" of opponent's deck.";
			FStr = "This card places the "+tmp+" of opponent's deck into that player's scrapyard.";
			break;
		case 2106:
			// 1 reads as exactly one ship; larger values read as "up to" that many, since fewer
			// targets may exist.
			if(abVal==1){
				tmp="one random opposing ship";
			}else{
				tmp="up to "+abVal+" random opposing ships";
			}	
			IStr = "Destroys "+tmp+".";
			FStr = "This card destroys "+tmp+".";
			break;
		case 2107:
			// The bonus is folded into the threshold shown to the player, so 2 reads "less than X
			// + 2 defense".
			tmp = "X";
			if(abVal>0)
				tmp = "X + "+abVal;
			IStr = "Destabilizes and immobilizes self to destroy target ship with less than "+tmp+" defense, where X is this ship's attack.";
			FStr = "This card becomes destabilized (will be destroyed at end of owner's turn)" +
					" and immobilized (can't attack), so that it can destroy target ship with less than "+tmp+" defense, where X is this ship's attack.";
			break;
		case 2108:
			IStr = "Launches a random basic spawn in target empty slot.";
			FStr = "This card launches a randomly chosen basic spawn in target empty slot." +
					" The launched ship is treated as a spawn : when destroyed or removed from play," +
					" it will not go to scrap or deck and will simply vanish.";
			break;
		}
		
		// In full mode the short line sits between two <ital> markers, then a newline, the long
		// text and the cost sentence. The cost prefix goes inside the italic span, ahead of the
		// short text. Short mode returns just the optional prefix and the short text, and FStr and
		// FCost are left out.
		if(fullInfo){
			if(cost)
				return "<ital>"+ICost+IStr+"<ital>\n"+FStr+FCost;
			else
				return "<ital>"+IStr+"<ital>\n"+FStr+FCost;	
		}else{
			if(cost)
				return ICost+IStr;
			else
				return IStr;	
		}
	}

	
}

/*
 * Builds the player-facing text for a card's on-entry ability from a numeric ability ID and an
 * integer value. The single static method switches on the ID and fills two strings: a one-line
 * summary and a longer rules explanation. Many cases unpack several small numbers from the decimal
 * digits of the value. Race, minor race and card type are read from Pop.PpCard, so that card has
 * to be set before every call, because the card type is read even for IDs that ignore it. Name
 * tables and icon flags come from vrs, and the class keeps no state of its own between calls.
 */
package net.torlenix.hd3.dat;

import net.torlenix.hd3.rdr.Pop;
import net.torlenix.hd3.vrs;

public class AbStr2 {

	/**
	 * Returns the summary line alone, or, when fullInfo is set, the summary between two "<ital>"
	 * markers, then a newline, then the long text. abVal means something different for each abID:
	 * a plain amount, or two or three decimal digits that each carry their own number. Wherever
	 * MajRace or MinRace is turned into an index with "-1", that race value must be at least 1,
	 * because 0 would give index -1.
	 */
	public static String PlayedAbils(int abID, int abVal, boolean fullInfo)
	{
		// construct an ability string for the card, showing its status

		String IStr = "ERROR - missing abil info for ID " + abID + " fullinfo = " + fullInfo; // default error msg, shown if we don't have abil info
		// Stays empty in the same situations in which IStr keeps its error text, so a full-info
		// call then returns the error line followed by an empty second line.
		String FStr = "";  // full string

		// Holds the fragment a case builds and then splices into both strings. Only one case runs
		// per call, so the cases that write tmp = tmp + ... (409 and 478) start from this empty
		// value.
		String tmp = "";  // temp string holder

		int abRC = 0;  // increments for race icon support
		int abNG = 0;  // generic icon support

		if (vrs.AbilRaceIcons) abRC = 9;
		// Adding abNG to every engNamesEnergy index moves each lookup 9 entries further into the
		// array, so one race number selects between two sets of energy names depending on the icon
		// setting. For example, MajRace 3 reads entry 2 without icons and entry 11 with them.
		if (vrs.AbilEngIcons) abNG = 9;

		boolean struct = true; // ship or structure flag
		// struct starts true, and only a card type of 1 clears it. Several cases use this flag to
		// pick between two wordings: what the card does for others, or what it does for itself.
		if (Pop.PpCard.CrdType == 1) struct = false;

		// Every case ends with break, including 429, which has no braces, so no case's text is
		// ever overwritten by the next case.
		switch (abID){
		case 400: // repair allies
		{
			// Cases like this one insert abVal unchanged, so abVal 3 reads "Repairs all allies for
			// 3 HP."
			IStr = "Repairs all allies for " + abVal + " HP.";
			FStr = "When this card enters play, it will repair all damaged allied ships for up to " + abVal + " HP. This includes this card itself as well, if it's a ship.";

		}
		break;
		case 401: // deal damage to blocker
		{
			IStr = "Deals " + abVal + " damage to blocker.";
			FStr = "When this card enters play, it will deal " + abVal + " damage to its blocker (if any).";
		}
		break;
		case 402: // repair base
		{
			IStr = "Repairs owner's base for " + abVal + " HP.";
			FStr = "When this card enters play, it will repair the base of its owner for up " + abVal + " HP.";
		}
		break;
		case 403: // damage blocker and neighbours
		{
			IStr = "Deals " + abVal + " damage to blocker and its neighbours.";
			FStr = "When this card enters play, it will deal " + abVal + " damage to its blocker and any ships directly adjacant to that blocker (or directly adjacant to the slot in front of this ship in case there is no blocker).";
		}
		break;
        case 404: // base hp increase
        {
            IStr = "Increases base HP by " + abVal + ".";
            FStr = "When this card enters play, it increases its owner's base current and maximum HP by " + abVal + ".";

        }
        break;
        case 405: // add active energy/mana
        {
        	// The energy name is looked up at index abNG + MajRace - 1 and is appended directly
        	// after the number, without a space added here. For example, abVal 2 with MajRace 1
        	// and no icons gives "Generates 2" followed by entry 0.
        	IStr = "Generates " + abVal + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace-1] + ".";
        	FStr = "When this card enters play, it generates " + abVal + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace-1] + ".";
        }
        break;
        case 406: // blocker sent to top/bottom/random spot in deck
        {

        	// Only abVal 0, 1 and 2 set tmp. Any other value leaves tmp empty, and the sentence
        	// then runs straight from "to" to "its owner's deck".
        	if (abVal == 0) tmp = "the top of";
        	if (abVal == 1) tmp = "a random spot in";
        	if (abVal == 2) tmp = "the bottom of";

			IStr = "Returns blocker to " + tmp + " its owner's deck.";
			FStr = "When this card enters play, it causes any opposing ship in the slot in front of it to be returned to " + tmp + " the deck of its owner. ";
			FStr +=	"If the blocking ship has a recover ability, that ability determines where the ship will go.";
        }
        break;
        case 407: // all allies gain x/x
	    {
	         // extract the ship type, and the up and down values, proper English
        	 // numbers are X22, with X the ship type
	         int i = 0, j = 0, k = 0;
	         // The value packs three digits as type, attack and defense. Tracing abVal 322: i =
	         // floor(3.22) = 3, j = floor(22 * 0.1) = 2, k = 322 % 10 = 2, which gives type 3 with
	         // 2 attack and 2 defense.
	         i = (int) Math.floor(abVal * 0.01);
	         j = (int) Math.floor((abVal % 100) * 0.1);
	         k = abVal % 10;

	         // A hundreds digit of 0 leaves out the ship-type words, so the text covers all allied
	         // ships.
	         if (i == 0) tmp = "";
	         else {
	              // Compares two ShipTypes entries 9 positions apart, at indices i-1 and i+8. For
	              // i = 3 these are entries 2 and 11. When both names are equal, only one is
	              // printed; otherwise both are joined with "and".
	              if (vrs.ShipTypes[i-1].equals(vrs.ShipTypes[i + 8]))
	                   tmp = vrs.ShipTypes[i-1] + " class ";
	              else tmp = vrs.ShipTypes[i-1] + " and " + vrs.ShipTypes[i + 8] + " class ";
	         }

	         IStr = "All allied " + tmp + "ships gain ";
	         FStr = "When this card enters play, all allied " + tmp + "ships that are in play at the time this card enters play, gain ";

	         // Attack is named only when its digit is non-zero, and defense is added after it only
	         // when its own digit is non-zero. A zero attack digit always prints the defense part,
	         // so abVal 300 reads "0 defense".
	         if (j > 0) {
	              tmp = j + " attack";
	              if (k > 0) tmp += " and " + k + " defense";
	         }
	         else tmp = k + " defense";


	         IStr += tmp + ".";
	         FStr += tmp + ".";
	    }
	    break;
        case 408: // x/x for each ally of race
    	{
           // extract the race and the up and down values, proper English
           // numbers are X22, with X the race
            int i = 0, j = 0, k = 0;
            // Same three-digit packing as 407, but here the hundreds digit picks a RaceNames entry
            // at index i-1. For example, abVal 112 gives race entry 0 with 1 attack and 2 defense.
            i = (int) Math.floor(abVal * 0.01);
            j = (int) Math.floor((abVal % 100) * 0.1);
            k = abVal % 10;


            if (j > 0) {
                 tmp = j + " attack";
                 if (k > 0) tmp += " and " + k + " defense";
            }
            else tmp = k + " defense";

            IStr = "Gains " + tmp + " for each allied";
            // With a hundreds digit of 0 no race name is inserted, so the bonus is counted over
            // every allied ship.
            if (i != 0) IStr += " " + vrs.RaceNames[i-1];
            IStr += " ship in play.";

            FStr = "When this card enters play, it gains " + tmp + " for each allied";
            if (i != 0) FStr += " " + vrs.RaceNames[i-1];
            FStr += " ship that's in play at the time this card enters play (this may include this card itself).";

    	}
    	break;
        case 409: // x/x if blocked
    	{
    		// extract the up, and the down values, proper English
            // numbers are X2
	         int x = 0, y = 0;
	         // Two-digit packing: tens is attack and units is defense. abVal 23 gives x = 2 and y
	         // = 3, which reads "2 attack and 3 defense"; abVal 4 gives x = 0 and reads "4
	         // defense".
	         x = (int) Math.floor(abVal * 0.1); // increase
	         y = abVal % 10; // decrease

	         if (x > 0) {
	              tmp = x + " attack";
	              if (y > 0) tmp += " and " + y + " defense";
	         }
	         else tmp = tmp + y + " defense";


	         IStr = "If blocked, gains " + tmp + ".";

	         FStr = "When this card enters play, if there's an opposing ship in the slot in front of it, it gains " + tmp + ".";
    	}
    	break;
    	case 410: // enable all allies for attack
	    {
	    	IStr = "Enables all allied ships to attack this turn.";
	    	FStr = "When this card enters play, it enables all allied ships to attack this turn. Other effects, or the owner not having a combat phase, might still cause ships to";
	    	FStr += " not attack.";


	    	// Only for a card with struct cleared does the long text add that the card itself is
	    	// affected.
	    	if (!struct)
	    		FStr += " This ability affects the card it's on as well.";
 	    }
	    break;
        case 411: // damage all enemy ships and base
        {
        // abVal is inserted unchanged as the damage amount, in both the summary and the long text.
        IStr = "Deals " + abVal + " damage to all opposing ships and base.";
        FStr = "When this card enters play, it will deal " + abVal + " damage to all ships and the base of the current opponent.";
        }
        break;
        case 412: // repair all allies for each allied structure
        {
			// abVal is the HP per allied structure. The summary and the long text give the same
			// per-structure rate.
			IStr = "Repairs all allies for " + abVal + " HP for each structure owner has.";
			FStr = "When this card enters play, it will repair all damaged allied ships for up to " + abVal + " HP for each structure its owner has in play. This includes this card itself as well, if it's a ship.";

        }
        break;
        case 413: // base hp gain for x cards in scrap
        {
        	int hpv; // hp gained per step
        	int crd; // amount of cards required for each step, 1 means each card
            // Tens is the HP per step and units is the number of cards per step. abVal 51 gives 5
            // HP per card and uses the "each card" wording. abVal 53 gives "5 for every 3 cards".
            hpv = (int) Math.floor(abVal * 0.1);
            crd = (abVal % 10);

            // A step size of 1 gets its own wording so that the text doesn't read "every 1 cards".
            if (crd == 1)
            {
            	IStr = "Increases base HP by " + hpv + " for each card in scrap.";
            	FStr = "When this card enters play, it increases its owner's base current and maximum HP by " + hpv + " for each card currently in owner's scrapyard.";
            }
            else
            {
            	IStr = "Increases base HP by " + hpv + " for every " + crd + " cards in scrap.";
            	FStr = "When this card enters play, it increases its owner's base current and maximum HP by " + hpv + " for every " + crd + " cards currently in owner's scrapyard.";
            }
        }
        break;
        case 414: // draw card
        {
			IStr = "Owner draws a card.";
			FStr = "When this card enters play, its owner may draw a card, provided there are cards left in the deck and there is room in hand.";
        }
        break;
        case 415: // generate generic and majrace energy
        {
        	// With MajRace 9 both digits name the same energy entry, so they are added together.
        	// abVal 23 gives z = 2 + 3 = 5 of a single energy type instead of two separate
        	// amounts.
        	if (Pop.PpCard.MajRace == 9)
        	{
        		// both values generate the same energy type, so show their sum
        		int x,y,z;

                x = (int) Math.floor(abVal * 0.1);
                y = abVal % 10;

                z = x + y;
                
                IStr = "Generates " + z + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace-1] + ".";
            	FStr = "When this card enters play, it generates " + z + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace-1] + ".";

        	}
        	else
        	{
        		int minrace = Pop.PpCard.MinRace;
        		// A minor race of 0 is mapped to 9, so its energy lookup uses entry abNG + 8, the
        		// last of the nine.
        		if (minrace == 0) minrace = 9;

                // Tens is the amount of major-race energy and units is the amount of minor-race
                // energy. abVal 23 reads "Generates 2" followed by the major name, then "and 3"
                // followed by the minor name.
                IStr = "Generates " + (int)Math.floor(abVal * 0.1) + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace-1] + " and " + (abVal % 10) + vrs.engNamesEnergy[abNG + minrace-1] + ".";
            	FStr = "When this card enters play, it generates " + (int)Math.floor(abVal * 0.1) + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace-1] + " and " + (abVal % 10) + vrs.engNamesEnergy[abNG + minrace-1] + ".";

        	}

        }
        break;
        case 416: // blocker or back ally gain
        {
        	// struct picks the target: a structure buffs the allied ship in front of it, while a
        	// ship buffs itself if an allied structure stands behind it.
        	if (struct) IStr = "The allied ship in front of this card gains ";
        	else IStr = "If there's an allied structure behind this card, gains ";
        	// Values of 10 or more add an attack part from the tens digit, and defense from the
        	// units digit is always printed. abVal 34 gives "3 attack and 4 defense"; abVal 7
        	// gives "7 defense".
        	if (abVal >= 10) IStr += (int) Math.floor(abVal * 0.1) + " attack and ";
            IStr += (abVal % 10) + " defense.";

            FStr = "When this card enters play, ";
        	if (struct) FStr += "if there's an allied ship in front of it, that ship gains ";
        	else FStr += "if there's an allied structure behind it, this card gains ";
        	if (abVal >= 10) FStr += (int) Math.floor(abVal * 0.1) + " attack and ";
            FStr += (abVal % 10) + " defense.";
        }
        break;
        case 417: // deal damage to enemy base
        {
        	// abVal is used unchanged as the damage dealt to the opposing base.
        	IStr = "Deals " + abVal + " damage to opponent.";
			FStr = "When this card enters play, it deals " + abVal + " damage to the opposing base.";
        }
        break;
        case 418: // deal damage to random enemy ship
        {
         	// abVal is used unchanged as the damage dealt to one randomly chosen opposing ship.
         	IStr = "Deals " + abVal + " damage to a random opposing ship.";
			FStr = "When this card enters play, it deals " + abVal + " damage to a randomly chosen ship owned by the opponent.";
        }
        break;
        case 419: // neighbors or front 3 get attack 
        {
        	int att; // attack gained
        	int def; // defense gained
            // Same digit rule as 409: tens is attack and units is defense. abVal 10 reads "1
            // attack", abVal 12 reads "1 attack and 2 defense", and abVal 0 reads "0 defense".
            att = (int) Math.floor(abVal * 0.1);
            def = (abVal % 10);   	
            
            if (att > 0)
            {
                 tmp = att + " attack";
                 if (def > 0) tmp += " and " + def + " defense";
            }
            else tmp = def + " defense";
           
        	// A structure affects the three ships in front of it, while a ship affects its
        	// neighbours.
        	if (struct)
        	{
        		IStr = "The three ships in front gain " + tmp + ".";
                FStr = "When this card enters play, the three ships in front of it gain " + tmp + ".";
        	}
        	else
        	{
         		IStr = "Neighbours gain " + tmp + ".";
                FStr = "When this card enters play, its neighbours gain " + tmp + ".";
        	}
        }
        break;        
        case 420: // enemy loses up to x random energy
    	{
     		// abVal is the highest number of energy units the opponent can lose.
     		IStr = "Opponent loses up to " + abVal + " random energy.";
    		FStr = "When this card enters play, the opponent will lose up to " + abVal + " energy of randomly chosen types.";

    	}
    	break;
        case 421: // lose attack/defense  of blocker/neighbours;
    	{
    		// extract the up, and the down values, proper English
            // numbers are X2
	         int x = 0, y = 0;
	         // Tens is the attack reduction and units is the defense reduction. abVal 21 reads
	         // "Lowers the attack by 2 and the defense by 1 of blocker and its neighbours."
	         x = (int) Math.floor(abVal * 0.1); // drop
	         y = abVal % 10; // drop

	         if (x > 0) {
	              tmp = "the attack by " + x ;
	              if (y > 0) tmp += " and the defense by " + y;
	         }
	         else tmp = "the defense by " + y;


	         IStr = "Lowers " + tmp + " of blocker and its neighbours.";

	         FStr = "When this card enters play, it lowers " + tmp + " of its blocker and the neighbours of that blocker.";

    	}
    	break;
        case 422: // cards in scrap more than cards in deck, draw card
        {
        	// This case takes nothing from abVal, so its text is the same for every value.
        	IStr = "If owner has more cards in scrap than in deck, owner draws a card.";
            FStr = "When this card enters play, and its owner has more cards in scrap than in deck, its owner may draw a card, provided there are cards left in the deck and there is room in hand.";
        }
        break;
        case 423: // disable blocker and its neighbours
        {
        	IStr = "Disables blocker and its neighbours.";
        	FStr = "When this card enters play, it disables its blocker and the neighbours of that blocker for one turn. The affected ships will be unable to attack or use any activatable abilities during this time.";
        }
        break;
        case 424: 
        {
        	if (struct) {
        		// A structure turns the drained energy into base HP, while a ship turns it into
        		// its own defense. In both wordings a positive abVal is added as a flat bonus, so
        		// abVal 2 reads "... energy drained + 2."
        		IStr = "Drains all energy from all stocks and increases base HP by X, equal to the energy drained";
        		if (abVal > 0) IStr += " + " + abVal;
				IStr += ".";
        		
				FStr = "When this card enters play, it drains all energy from all players their stocks and it increases its owner's base current and maximum HP by X, equal to the amount of energy drained";
        		if (abVal > 0) FStr += " + " + abVal;
				FStr += ".";
        	}
        	else
        	{
        		IStr = "Drains all energy from all stocks and gains defense equal to the energy drained";
        		if (abVal > 0) IStr += " + " + abVal;
				IStr += ".";
        		
				FStr = "When this card enters play, it drains all energy from all players their stocks and gains defense equal to the amount of energy drained";
        		if (abVal > 0) FStr += " + " + abVal;
				FStr += ".";
        	}
        }
        break;
        case 425: // all, other allies get x/y
        {
			
        	// The digit roles here are reversed compared with 409 and 419: units is attack and
        	// tens is defense. abVal 21 gives "1 attack and 2 defense", abVal 20 gives "2
        	// defense", and abVal 5 gives "5 attack".
        	if (abVal % 10 > 0) {
        		tmp = abVal % 10 + " attack";
        		if (abVal >= 10) tmp += " and " + (int)Math.floor(abVal * 0.1) + " defense";
        	}
        	else tmp = (int)Math.floor(abVal * 0.1) + " defense";
        	
						
			// The structure wording covers all allies, while the ship wording leaves the card
			// itself out.
			if (struct)
			{
				IStr = "All allies gain " + tmp + ".";
				FStr = "When this card enters play, all allied ships gain " + tmp + ".";
			}
			else
			{
				IStr = "All other allies gain " + tmp + ".";
				FStr = "When this card enters play, all other allied ships (thus excluding itself) gain " + tmp + ".";
			}

        }
        break;
        case 426: // blocker loses x/y
        {
        	int att;
        	int def;
        	
        	// Like 425, units is attack and tens is defense. abVal 13 reads "Blocker loses 3
        	// attack and 1 defense."
        	att = (int)(abVal % 10);
        	def = (int)Math.floor(abVal * 0.1);

        	if (att > 0)
        	{
        		tmp = att + " attack";
        		if (def > 0) tmp += " and " + def + " defense";      		
        	}
        	else tmp = def + " defense";  
        	
			IStr = "Blocker loses " + tmp + ".";
			FStr = "When this card enters play, its blocker loses " + tmp + ".";
        }
        break;
        case 427: // allied ships gain shields
        {
			
        	// extract the value and the pID, give message, pID=3 is shields
            int pID = (int) Math.floor(abVal * 0.01);
            int pVal = abVal % 100;
			if (pID == 3) 
			{
				IStr = "All allies gain " + (abVal % 100) + " shield";
				// The plural "s" is added only for amounts above 1, so abVal 301 reads "1 shield".
				if (pVal > 1) IStr += "s";
				IStr += ".";
				FStr = "When this card enters play, all ships owned by the owner of this card (including itself) gain " + (abVal % 100) + " shield";
				if (pVal > 1) FStr += "s";
				FStr += ".";
			}
        	
        }
        break;
        case 428: // base HP gain for allied ships and structures
        {
            int ctrS = 0, ctrT = 0, ctrH = 0; // multipliers: ships, structures, flat bonus
            // Three multipliers, each from one digit: hundreds counts per allied ship, tens per
            // allied structure, and units is a flat bonus. abVal 213 gives "2 times the number of
            // allied ships + 1 times the number of allied structures + 3".
            ctrS = (int) Math.floor(abVal * 0.01);
            ctrT = (int) Math.floor((abVal % 100) * 0.1);
            ctrH = (abVal % 10);

            tmp = "";

            // Each term is added only when its digit is non-zero, and " + " goes only between
            // terms that are present. An abVal of 0 leaves tmp empty, so the sentence ends at
            // "equal to ".
            if (ctrS > 0)
            {
                tmp = tmp + ctrS + " times the number of allied ships";
                if (ctrT > 0) {
                    tmp = tmp + " + " + ctrT + " times the number of allied structures";
                    if (ctrH > 0) tmp = tmp + " + " + ctrH;
                }
                else if (ctrH > 0) tmp = tmp + " + " + ctrH;
            }
            else if (ctrT > 0)
            {
                tmp = tmp + ctrT + " times the number of allied structures";
                if (ctrH > 0) tmp = tmp + " + " + ctrH;
            }
            else if (ctrH > 0) tmp = tmp + ctrH;

            IStr = "Increases base HP by X, equal to " + tmp;
            FStr = "When this card enters play, it increases its owner's base current and maximum HP by X, equal to " + tmp + ".";
        }
        break;
        case 429: // gain base HP or defense for each card in scrap
        
			// The only difference between the two branches is what grows: base HP for a structure,
			// the card's own defense for a ship. In both, a positive abVal is added as a flat
			// bonus.
			if (struct)
			{
				if (abVal > 0) tmp = " + " + abVal + ".";
				else tmp = ".";
				IStr = "Increases base HP by X, equal to the number of cards in owner's scrap" + tmp;
				FStr = "When this card enters play, it increases its owner's base current and maximum HP by X, equal to the number of cards in owner's scrap" + tmp;				
			}
			else
			{				
				if (abVal > 0) tmp = " + " + abVal + ".";
				else tmp = ".";
				IStr = "Gains defense equal to the number of cards in owner's scrap" + tmp;
				FStr = "When this card enters play, it gains defense equal to the number of cards in owner's scrap" + tmp;
			}
		break;
        case 430: // mill
        {
			// For 1 the text uses "card" without a number and reads "the top card". Values above 1
			// carry the count, as in "the top 3 cards".
			if (abVal > 1) tmp = abVal + " cards";
			else tmp = "card";
			
			IStr = "Scraps the top " + tmp + " of opponent's deck.";
			FStr = "When this card enters play, it puts the top " + tmp + " of opponent's deck in that player's scrap.";
        }
        break;
        case 431: // base repair for cards given major or major/minor race
        {     
        	// The major race is always named. The minor race is added only when MinRace is from 1
        	// to 8, so a minor race of 0 or 9 gives a single race name.
        	tmp = vrs.RaceNames[Pop.PpCard.MajRace-1];
        	if (Pop.PpCard.MinRace >= 1 && Pop.PpCard.MinRace <= 8) tmp += " and " + vrs.RaceNames[Pop.PpCard.MinRace-1];
        	
			// abVal is the repair per matching ally, whether one race or two is named.
			IStr = "Repairs base for " + abVal + " HP for each " + tmp + " ally.";
			FStr = "When this card enters play, it repairs its owner's base for " + abVal + " HP for each " + tmp + " allied ship (this can include self).";			
        }
        break;
        case 432: // destroy random opposing and allied structures
        {
			// Tens is the number of opposing structures and units is the number of allied
			// structures. abVal 21 reads "2 random opposing structures and 1 random allied
			// structure". Plural forms appear only for counts above 1, and an allied part only for
			// a non-zero units digit.
			tmp = (int)Math.floor(abVal * 0.1) + " random opposing structure";
			if ((int)Math.floor(abVal * 0.1) > 1) tmp += "s";
			if (abVal % 10 > 0) {
				tmp += " and " + (abVal % 10) + " random allied structure";
	        	if (abVal % 10 > 1) tmp += "s";
			}

			IStr = "Destroys " + tmp + ".";
			FStr = "When this card enters play, it destroys " + tmp + ".";

        }
        break;
        case 433: // disable blocker
        {
			// This case takes nothing from abVal.
			IStr = "Disables blocker.";
			FStr = "When this card enters play, it disables its blocker for one turn. The affected ship will be unable to attack or use any activatable abilities during this time.";        	
        }
        break;
        case 434: // damage enemy base for allied structures
        {
			
			// abVal is added as a flat bonus only when it is positive, so 0 ends the sentence
			// right after "allied structures".
			if (abVal > 0) tmp = " + " + abVal + ".";
			else tmp = ".";
			IStr = "Deals damage to opponent, equal to the number of allied structures" + tmp;
			FStr = "When this card enters play, it deals damage to opponent, equal to the number of structures the owner of this card controls" + tmp;
        }
        break;
        case 435: // gain x/x for each copy of this in the game 
        {
        	// With a non-zero attack digit both parts are printed, even when defense is 0. abVal
        	// 20 reads "2 attack and 0 defense", while abVal 3 reads "3 defense".
        	int attack = (int)Math.floor(abVal * 0.1);
        	int defense = abVal % 10;
 
	    	if (attack == 0)
	    		tmp = defense + " defense";
	    	else
	    		tmp = attack + " attack and " + defense + " defense";		
 	
	    	// The per-copy clause is attached to tmp before both sentences use it, so the summary
	    	// and the long text share it.
	    	tmp = tmp + " for each allied copy of it in play";
	         
	        IStr = "Gains " + tmp + ".";
	        FStr = "When this card enters play, it gains " + tmp + ", across all allied players (including this card itself).";        	
        }
        break;
        case 436: // repair for energy drained 
        {
        	// abVal is the HP repaired per energy unit drained.
        	IStr = "Drains one of each energy type from owner to repair base for " + abVal + " HP for each energy drained.";
        	FStr = "When this card enters play, it drains one of each type of energy owner has, to repair owner's base for " + abVal + " HP for each energy that was drained this way.";
        }
        break;
        case 437: // damage per energy drained
        {				        	
			// Tens is the most energy drained and units is the damage per unit. A minor race of 1
			// or more names that race's energy; otherwise entry abNG + 8 is used.
			tmp = " up to " + (int)Math.floor(abVal * 0.1);
			
        	if (Pop.PpCard.MinRace >= 1)
        		tmp += vrs.engNamesEnergy[abNG + Pop.PpCard.MinRace-1];
        	else
        		tmp = tmp + vrs.engNamesEnergy[abNG + 8];
        	
        	tmp = tmp + " to deal " + (abVal % 10) + " damage to opponent for each energy";
        	
        	// tmp ends in "for each energy", and each sentence supplies its own ending. abVal 32
        	// reads "Drains up to 3" followed by an energy name, then "to deal 2 damage to
        	// opponent for each energy drained."
        	IStr = "Drains" + tmp + " drained.";
   			FStr = "When this card enters play, it drains" + tmp + " that was drained this way.";      	
        }
        break;
        case 438: // repair for energy drained
        {				        	
			// Same packing and energy choice as 437, but units is the HP repaired on all allied
			// ships per unit drained.
			tmp =  " up to " + (int)Math.floor(abVal * 0.1);
			
        	if (Pop.PpCard.MinRace >= 1)
        		tmp += vrs.engNamesEnergy[abNG + Pop.PpCard.MinRace-1];
        	else
        		tmp = tmp + vrs.engNamesEnergy[abNG + 8];
        	
        	tmp = tmp + " to repair all allied ships for " + (abVal % 10);
        	
        	IStr = "Drains" + tmp + " HP for each energy drained.";
   			FStr = "When this card enters play, it drains" + tmp + " HP for each energy that was drained this way.";      	
        }
        break;
        case 439: // gain x/x if more ships than owner
        {
        	// Same wording rule as 435: attack and defense are both printed whenever the attack
        	// digit is non-zero.
        	int attack = (int)Math.floor(abVal * 0.1);
        	int defense = abVal % 10;
 
	    	if (attack == 0)
	    		tmp = defense + " defense";
	    	else
	    		tmp = attack + " attack and " + defense + " defense";		
 	
	    	tmp = tmp + " if opponent has more ships";
	         
	        // tmp stops after "more ships", so the comparison is finished differently in each
	        // sentence: " than owner." in the summary and " in play than this card's owner." in
	        // the long text.
	        IStr = "Gains " + tmp + " than owner.";
	        FStr = "When this card enters play, it gains " + tmp + " in play than this card's owner.";        	
        }
        break;        
        case 440: // gain x attack for each energy drained, enable self to attack
        {				        	
			// Tens is the drain limit and units is the attack gained per unit drained, with the
			// same energy-name choice as 437.
			tmp =  " up to " + (int)Math.floor(abVal * 0.1);
			
        	if (Pop.PpCard.MinRace >= 1)
        		tmp += vrs.engNamesEnergy[abNG + Pop.PpCard.MinRace-1];
        	else
        		tmp = tmp + vrs.engNamesEnergy[abNG + 8];
        	
        	tmp = tmp + " to gain " + (abVal % 10) + " attack";
        	
        	IStr = "Drains" + tmp + " for each energy drained and enable self to attack.";
   			FStr = "When this card enters play, it drains" + tmp + " for each energy that was drained this way, and to enable self to attack this turn.";      	
        }
        break;
        case 441: // scrap to energy
        {				        	
        	// Tens is the energy per step and units is the number of scrap cards per step. The
        	// major-race energy is named first, and then the minor-race energy, or entry abNG + 8
        	// when no minor race is set.
        	tmp = "generates " + (int)Math.floor(abVal * 0.1) + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace-1] + " or ";
			
        	if (Pop.PpCard.MinRace >= 1)
        		tmp += vrs.engNamesEnergy[abNG + Pop.PpCard.MinRace-1];
        	else
        		tmp = tmp + vrs.engNamesEnergy[abNG + 8];
        	
        	tmp = tmp + " for every " + (abVal % 10) + " cards in";
        	
        	// tmp ends in "cards in", and each sentence adds where the cards are: "scrap." in the
        	// summary and "owner's scrap" in the long text.
        	IStr = "Randomly " + tmp + " scrap.";
   			FStr = "When this card enters play, it randomly " + tmp + " owner's scrap (amount of energy generated is rounded up).";      	
        }
        break;  
        case 442: // unimmobile neighbours
        {
        	// This case takes nothing from abVal.
        	IStr = "Enables neighbours to attack.";
   			FStr = "When this ship enters play, it enables its neighbours to attack (this will not override immobile on those ships).";    	
        }
        break;
        case 443: // gain x/y for each structure 
        {
        	// Same wording rule as 435, applied once for each allied structure.
        	int attack = (int)Math.floor(abVal * 0.1);
        	int defense = abVal % 10;
 
	    	if (attack == 0)
	    		tmp = defense + " defense";
	    	else
	    		tmp = attack + " attack and " + defense + " defense";		
	         
	        IStr = "Gains " + tmp + " for each allied structure in play.";
	        FStr = "When this card enters play, it gains " + tmp + " for each structure the owner of this card controls.";        	
        }
        break;
        case 444: // neighbours become unable to attack, gains x/y for each affected ship
    	{
        	// extract the up, and the down values, proper English
            // numbers are X2
	         int x = 0, y = 0;
	         // Tens is attack and units is defense gained per neighbour stopped from attacking.
	         x = (int) Math.floor(abVal * 0.1); // increase
	         y = abVal % 10; // increase

	         IStr = "Keeps neighbours from attacking for one turn";   
	         FStr = "When this ship enters play, it causes its neighbours to become unable to attack for one turn";
	         
	         // With both digits 0 the sentences end after the disable effect. Otherwise the gain
	         // clause is joined with a comma in the summary and with "and it" in the long text.
	         if (x > 0 || y > 0) 
	         {
	        	 tmp = "gains ";
	        	 if (x != 0)
	        	 {
	        		 if (y != 0)
	        			 tmp += x + " attack and " + y + " defense";
	        		 else
	        			 tmp += x + " attack";
	        	 } 
	        	 else tmp += y + " defense";

	        	 tmp += " for each affected ship.";
	        	 IStr += ", " + tmp;
	        	 FStr += " and it " + tmp;	
	         }
	         else
	         {
	        	 IStr += ".";   
		         FStr += ".";
	         }
    	}
    	break;
        case 445: 
    	{
        	// extract the up, and the down values, proper English
            // numbers are X2
	         int x = 0, y = 0;
	         // Tens is the lower bound and units is the upper bound of the random gain. abVal 14
	         // reads "between 1 and 4".
	         x = (int) Math.floor(abVal * 0.1); // increase
	         y = abVal % 10; // increase

	         IStr = "Gains between " + x + " and " + y + " attack and defense.";   
	         FStr = "When this ship enters play, it gains between " + x + " and " + y + " attack and defense.";
	         FStr += " Both amounts gained are randomly chosen.";
    	}
    	break;
        case 446: 
        {
   			IStr = "Turns all opponent's energy into random energy.";
   			FStr = "When this card enters play, it replaces all of opponent's energy by energy of randomly generated types.";    	
        }
        break;
        case 447: // Lower HP of base
        {
        	// abVal is the amount taken off the opposing base's HP.
        	IStr = "Lowers opponent's base HP by " + abVal + ".";
        	FStr = "When this card enters play, it lowers the HP of the opposing base by " + abVal + ".";    	
        }
        break;
        case 448: // copy attack and defense from blocker
        {
			
			IStr = "Attack and defense are set equal to those of blocker.";
			FStr = "When this ship enters play, its attack and defense are set equal to those of its blocker. If there's no blocker, the attack and defense of this ship don't change.";        	
        }
        break;
        case 449: // copy self of same att/def, using primary 
        {
        	// Tens picks one of three passive sets for the copy: 0, 1 or 2. Any other value adds
        	// no passive wording.
        	int abtype = (int) Math.floor(abVal * 0.1);
        	int abval = abVal % 10;
			
        	// The summary is finished after the passive choice, so that the chosen adjective sits
        	// between "Creates" and "copy".
        	IStr = "Creates";	
        	FStr = "When this ship enters play, it creates a copy of itself in a random empty allied slot. The copy will have the same stats as this ship";
        	
        	if (abtype == 0) 
        	{ 
        		IStr += " an ethereal ";
        		FStr += ", but only has the Ethereal passive as ability.";
        	} 
        	if (abtype == 1) 
        	{ 
        		IStr += " a fast ";
        		FStr += ", but only has the Fast passive as ability.";
        	} 
        	if (abtype == 2) 
        	{ 
        		IStr += " a fast, unstable ";
        		FStr += ", but only has the Fast and Unstable passives as abilities.";
        	} 
			
			IStr += "copy of itself in a random empty slot.";
        }
        break;
        case 450: // base hp gain for owner cards in hand
        {
        	// A factor of 1 gets wording without a multiplier. Any other abVal is printed as "N
        	// times the number of cards".
        	if (abVal == 1)
        	{
        		IStr = "Repairs owner's base for X, equal to the number of cards in owner's hand.";
        		FStr = "When this card enters play, it repairs its owner's base for an amount equal to number of cards in owner's hand.";	
        	}
        	else
        	{
        		IStr = "Repairs owner's base for " + abVal +" times the number of cards in owner's hand.";
        		FStr = "When this card enters play, it repairs its owner's base for " + abVal +" times the number of cards in owner's hand.";	
        	}
        }
        break;
        case 451: // gain attack/defense if opponent has more cards in hand
        {
			// Same attack and defense wording rule as 435, given only when the opponent holds more
			// cards.
			int attack = (int)Math.floor(abVal * 0.1);
        	int defense = abVal % 10;
 
	    	if (attack == 0)
	    		tmp = defense + " defense";
	    	else
	    		tmp = attack + " attack and " + defense + " defense";		
	         
	        IStr = "Gains " + tmp + " if opponent has more cards in hand than owner.";
	        FStr = "When this ship enters play, it gains " + tmp + ", if the opponent has more cards in hand than this card's owner.";        	
        }
        break;
        case 452: // gain x attack if opponent controls more ships, else y defense
        {
        	
			// Tens is the attack gained in the "more ships" case and units is the defense gained
			// otherwise. abVal 23 reads "gains 2 attack, else 3 defense."
			tmp = "gains " + (int)Math.floor(abVal * 0.1) + " attack, else " + (int)(abVal % 10) + " defense."; 

			IStr = "If opponent has more ships than owner, " + tmp;
			FStr = "When this ship enters play, if the opponent has more ships in play than this ship's owner, this ship " + tmp;
        }
        break;   
        case 453: // un-cloaks opponent cards
        {
        	
			IStr = "Removes cloak from all opposing cards.";
			FStr = "When this card enters play, it removes the cloak passive from all cards owned by the opponent.";
        }
        break;
        case 454:  // set attack equal to hand size
        {
			
			// A positive abVal is added to the hand size as a flat bonus.
			if (abVal > 0) tmp = " + " + abVal + ".";
			else tmp = ".";
			IStr = "Attack becomes equal to the number of cards in owner's hand" + tmp;
			FStr = "When this ship enters play, its attack is set to the number of cards in its owner's hand" + tmp;
        }
        break;   
        case 455: // gain x/y for each non-energy structure of the opponent
        {	        	
         	// Unlike 435, this case drops whichever digit is 0, so abVal 20 reads "2 attack" and
         	// abVal 3 reads "3 defense".
         	int attack = (int)Math.floor(abVal * 0.1);
        	int defense = abVal % 10;
 
        	if (attack == 0)
        		tmp = defense + " defense";
        	else if (defense == 0)
        		tmp = attack + " attack";
        	else
        		tmp = attack + " attack and " + defense + " defense";		
        	
			IStr = "Gains " + tmp + " for each non-energy structure opponent controls.";
			FStr = "When this ship enters play, it gains " + tmp + " for each non-energy structure the opponent has in play.";
        }
        break;   
        case 456: // set att/def to # of ships in play total
        {
			// A positive abVal is added to the ship count as a flat bonus. The long text says the
			// count includes the card itself.
			if (abVal > 0) tmp = " + " + abVal + ".";
			else tmp = ".";

			IStr = "Attack and defense become equal to the number of ships in play" + tmp;
			FStr = "When this ship enters play, its attack and defense are set to the number of ships in play (including itself)" + tmp;
        }
        break; 
        case 457: // if they come in unblocked get passive
        {
        	// basic start text
        	IStr = "If unblocked, ";
        	FStr = "If this ship is unblocked when it enters play, ";
        	
        	// extract the passive ID and the value, give message
            int pasvID = (int) Math.floor(abVal * 0.1);
            int pasvVal = abVal % 10;
            
			if (pasvID == 0) 
			{
				IStr += "this becomes fast.";
				FStr +=  "it gains the 'fast' passive, allowing it to attack the turn it enters play.";
			}
			if (pasvID == 1) 
			{
				IStr += "this gains " + pasvVal + " resist.";
				FStr +=  "it gains the 'resist " + pasvVal + "' passive.";
			}
			if (pasvID == 2) 
			{
				IStr += "this gains " + pasvVal + " retaliation.";
				FStr +=  "it gains the 'retaliation " + pasvVal + "' passive.";
			}
			if (pasvID == 3) 
			{
				IStr += "this gains " + pasvVal + " shields.";
				FStr +=  "it gains the 'shield " + pasvVal + "' passive.";
			}
			
        }
        break;
        case 458: // generates energy of the given type
        {
			// Units picks the energy entry directly, without subtracting 1, and tens is the
			// amount. abVal 52 gives 5 of entry abNG + 2.
			int rc = abVal % 10;
			int eng = (int) Math.floor(abVal * 0.1);
			
			IStr = "Generates " + eng + vrs.engNamesEnergy[abNG + rc] + ".";
			FStr = "When this card enters play, it generates " + eng + vrs.engNamesEnergy[abNG + rc] + ".";
        }
        break;
        case 459: // random ships or structures in owner's hand become cloaked
        {
        	
        	// Only a count of exactly 1 gets singular wording. Every other value uses the plural
        	// sentence.
        	if (abVal != 1)
        	{
        		IStr = (abVal)+" random ships or structures in owner's hand become cloaked.";
        		FStr = "When this card enters play, it causes " + (abVal)+" random uncloaked ships or structures in owner's hand to gain the 'cloaked' passive.";
        	}
        	else
        	{
        		IStr = "1 random ship or structure in owner's hand becomes cloaked.";
				FStr = "When this card enters play, it causes 1 random uncloaked ship or structure in owner's hand to gain the 'cloaked' passive.";
			}
        }
        break;    
        case 460: // attack set to value minus cards in both hands
        {
        	// abVal is the starting number from which the card counts in both hands are
        	// subtracted.
        	IStr = "Attack becomes equal to " + abVal + " minus the number of cards in owner's and opponent's hands.";
			FStr = "When this ship enters play, its attack is set equal to " + abVal + " minus the number of cards in owner's and opponent's hands.";			
        }
        break;
        case 461: // gain attack/defense per energy type in owner's stock
        {			
        	// abVal is the attack and defense gained per energy type that is present in the
        	// owner's stock.
        	IStr = "Gains " + abVal + " attack and defense for each energy type owner has in stock.";
			FStr = "When this ship enters play, it gains " + abVal + " attack and defense for each energy type its owner has energy of in stock.";			
        }
        break; 
        case 462: // drain mana, destroy self if not enough
        {			
        	// abVal is the amount drained from each energy type.
        	IStr = "Drains " + abVal + " of each energy type from owner or is destroyed.";
			FStr = "When this card enters play, it will drain " + abVal + " of each energy type from its owner. If there's not enough energy for this card to drain, it will be destroyed instead.";			
        }
        break;
        case 463: // damage self
        {			
        	IStr = "Deals " + abVal + " damage to owner.";
			FStr = "When this card enters play, it deals " + abVal + " damage to owner's base.";			
        }
        break;
        case 464: // lose mana equal to value, gain att/def per value lost	x/x
        {
         	// Tens is the amount drained per type and units is the attack and defense gained per
         	// type. abVal 21 drains 2 of each type and gives 1 attack and 1 defense for each type
         	// drained.
         	int drain = (int)Math.floor(abVal * 0.1);
        	int gain = abVal % 10;
        	
        	IStr = "Drains " + drain + " of each energy type from owner to gain " + gain + " attack and defense for each type drained.";
        	FStr = "When this ship enters play, it will drain " + drain + " of each energy type from its owner. For each type of energy drained this way, this ship will gain " + gain + " attack and defense.";        	
        }
        break;
        case 465: // gen x primary mana, if you have no cards of secondary race
        {
        	// fall back to the major race when there's no usable minor race
        	int race = Pop.PpCard.MinRace;       
        	// A minor race of 0 or 9 falls back to the major race, so both the energy name and the
        	// race name then come from MajRace.
        	if (race == 0 || race == 9)
        		race = Pop.PpCard.MajRace;
        	
			IStr = "Generates " + abVal + vrs.engNamesEnergy[abNG + race-1] + " if owner controls no " + vrs.RaceNames[race-1] + " major race structures.";
			FStr = "When this card enters play, it generates " + abVal + vrs.engNamesEnergy[abNG + race-1] + ", but only if its owner controls no structures with " + vrs.RaceNames[race-1] + " as their major race.";			
			
        }
        break;
        case 466: // drain all x mana to gain same amount secondary race mana, no energy case
        {
        	int race = Pop.PpCard.MinRace;
            // A positive abVal is appended to the word "amount" in both sentences.
            tmp = "amount";
        	if (abVal > 0)
        		tmp = "amount " + abVal;
  
        	// Without a usable minor race, all energy becomes the major race's energy. Otherwise
        	// only the major-race energy is converted into minor-race energy.
        	if (race == 0 || race == 9)
        	{
				IStr = "Drains all owner's energy to generate an equal " + tmp + " of " + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace-1] + ".";
				FStr = "When this card enters play, it drains all its owner's energy to generate an equal " + tmp + " of " + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace-1] + ".";							
        	}
        	else
        	{
        		IStr = "Drains all owner's " + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace-1] + " to generate an equal " + tmp + " of " + vrs.engNamesEnergy[abNG + Pop.PpCard.MinRace-1] + ".";
				FStr = "When this card enters play, it drains all its owner's " + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace-1] + " to generate an equal " + tmp + " of " + vrs.engNamesEnergy[abNG + Pop.PpCard.MinRace-1] + ".";			
        	}
        }
        break; 
        case 467: // gain x/x for each ship and structure of the race you control
        {        	
        	int race = Pop.PpCard.MinRace;
        	if (race == 0 || race == 9)
        		race = Pop.PpCard.MajRace;
        	
        	// Three digits: hundreds is the number of cards per step, tens is attack (taken modulo
        	// 10) and units is defense. abVal 123 gives a step of 1, 2 attack and 3 defense. abVal
        	// 20 gives a step of 0 and uses the "every 0" wording.
        	int att = (int)Math.floor(abVal * 0.1) % 10;
        	int def = abVal % 10;
        	int ctr = (int) Math.floor(abVal * 0.01);
        	
     		if (att == 0)
        		tmp = def + " defense";
        	else if (def == 0)
        		tmp = att + " attack";
        	else
        		tmp = att + " attack and " + def + " defense";		
        			

     		// A step of 1 reads "for each" in place of "for every 1".
     		if (ctr == 1)
     		{
     			IStr = "Gains " + tmp + " for each " + vrs.RaceNames[race-1] + " ship and structure owner controls.";
     			FStr = "When this card enters play, it each " + tmp + " for every " + vrs.RaceNames[race-1] +  " ship and structure its owner controls.";
     		}
     		else
     		{
     			IStr = "Gains " + tmp + " for every " + ctr + " " + vrs.RaceNames[race-1] +  " ships and structures owner controls.";
     			FStr = "When this ship enters play, it gains " + tmp + " for every " + ctr + " " + vrs.RaceNames[race-1] +  " ships and structures its owner controls.";
     		}
        }
        break;  
        case 468: // gain x/x for each structure of the race you control
        {
        	int race = Pop.PpCard.MinRace;
        	if (race == 0 || race == 9)
        		race = Pop.PpCard.MajRace;
        	
        	// Same packing as 467: hundreds is the step, tens is attack and units is defense. A
        	// zero digit drops its part of the text.
        	int att = (int)Math.floor(abVal * 0.1) % 10;
        	int def = abVal % 10;
        	int ctr = (int) Math.floor(abVal * 0.01);
        	
     		if (att == 0)
        		tmp = def + " defense";
        	else if (def == 0)
        		tmp = att + " attack";
        	else
        		tmp = att + " attack and " + def + " defense";		
        			

     		if (ctr == 1)
     		{
     			IStr = "Gains " + tmp + " for each " + vrs.RaceNames[race-1] + " structure owner controls.";
     			FStr = "When this card enters play, it gains " + tmp + " for each " + vrs.RaceNames[race-1] +  " structure its owner controls.";
     		}
     		else
     		{
     			IStr = "Gains " + tmp + " for every " + ctr + " " + vrs.RaceNames[race-1] +  " structures owner controls.";
     			FStr = "When this ship enters play, it gains " + tmp + " for every " + ctr + " " + vrs.RaceNames[race-1] +  " structures its owner controls.";
     		}
        }
        break;  
        case 469: // energy production boost
        {
        	int race = Pop.PpCard.MinRace;       
        	// Here a minor race of 0 is mapped to 9 rather than to the major race, so the energy
        	// lookup uses entry abNG + 8.
        	if (race == 0 || race == 9)
        		race = 9;

			IStr = "Increases base " + vrs.engNamesEnergy[abNG + race-1] + " generation by " + abVal + ".";
			FStr = "When this card enters play, it increases its base's " + vrs.engNamesEnergy[abNG + race-1] + " generation by " + abVal + ".";		
        }
        break;
        case 470: // gain base hp per ship of the race you control
        {
         	int race = Pop.PpCard.MinRace;		
        	if (race == 0 || race == 9)
        		race = Pop.PpCard.MajRace;
        	 	

        	// Tens is the number of ships per step and units is the HP per step. abVal 23 reads "3
        	// for every 2" ships; abVal 15 reads "5 for each" ship.
        	int bhp = abVal % 10;
        	int ctr = (int) Math.floor(abVal * 0.1);
        	
     		if (ctr == 1)
     		{
     			IStr = "Increases base HP by " + bhp + " for each " + vrs.RaceNames[race-1] + " ship owner controls.";
     			FStr = "When this card enters play, it increases its owner's base current and maximum HP by " + bhp + " for each " + vrs.RaceNames[race-1] +  " ship its owner controls.";
     		}
     		else
     		{
     			IStr = "Increases base HP by " + bhp + " for every " + ctr + " " + vrs.RaceNames[race-1] +  " ships owner controls.";
     			FStr = "When this card enters play, it increases its owner's base current and maximum HP by " + bhp + " for every " + ctr + " " + vrs.RaceNames[race-1] +  " ships its owner controls.";
     		}
        }
        break;  
        case 471: // lowers activation cost per race energy drained
        {
        	int race = Pop.PpCard.MinRace;		
        	if (race == 0 || race == 9)
        		race = Pop.PpCard.MajRace;
     
        	// Three digits: hundreds is the cost reduction, tens is the energy needed per step and
        	// units is the most energy drained. abVal 215 gives a cost reduction of 2 for each of
        	// up to 5 units drained.
        	int ctr = (int) Math.floor(abVal * 0.1) % 10;
        	int drain = abVal % 10;
        	int cost = (int) Math.floor(abVal * 0.01);
        	
     		if (ctr == 1)
     		{
     			IStr = "Drain up to " + drain + vrs.engNamesEnergy[abNG + race-1]+ " from owner to lower acti cost by " + cost + " for each energy drained.";
     			FStr = "When this card enters play, it will drain up to " + drain + vrs.engNamesEnergy[abNG + race-1] + " from its owner to lower the activation cost of its activatable ability by " + cost + " for each unit of energy drained.";
     		}
     		else
     		{
     			IStr = "Drain up to " + drain + vrs.engNamesEnergy[abNG + race-1] + " from owner to lower acti cost by " + cost + " for every " + ctr + " energy drained.";
     			FStr = "When this card enters play, it will drain up to " + drain + vrs.engNamesEnergy[abNG + race-1] + " from its owner to lower the activation cost of its activatable ability by " + cost + " for every " + ctr + " units of energy drained.";
     		}
        }
        break;
        case 472: // gain value AMC for each other allied ship of the race
        {
        	int race = Pop.PpCard.MinRace;		
        	if (race == 0 || race == 9)
        		race = Pop.PpCard.MajRace;        	
        			
			// abVal is the AMC percentage gained per other allied ship of the chosen race, which
			// is the minor race or, failing that, the major race.
			IStr = "Gains " + abVal + "% AMC for every other " + vrs.RaceNames[race-1] + " ship owner controls.";
			FStr = "When this ship enters play, it gains " + abVal + "% AMC for every other " + vrs.RaceNames[race-1] + " ship owner controls. If this ship already has the AMC passive, its value "; 
			FStr += "will instead be modified by 100 + the gained percentage. If this ship doesn't have an AMC passive, the gained percentage is increased by 100.";				
        }
        break;
        case 473: // neighbours gain strong vs on entry
        {          	
        	// abVal is the strong vs amount granted to each neighbour.
        	IStr = "Neighbours gain " + abVal + " strong vs the major race of their blockers.";
        	FStr = "When this ship enters play, it grants its neighbours " + abVal + " strong vs the major race of their blockers. If the affected ships already have a strong vs passive, it will be replaced by ";
        	FStr += "the one granted, unless it targets the same race, in which case the granted value will be added to the existing value. Artifact blockers will result in a random strong vs passive.";				
        }
        break;
        case 474: // Generates primary and secondary energy for each ship of race on entry 
        {
        				
        	// Units is the energy gained per matching ship and tens is the cap. abVal 32 reads
        	// "Generates 2" followed by the energy name, then "(max 3)".
        	int gen = abVal % 10;
        	int max = (int) Math.floor(abVal * 0.1); // max count of energy to gain
        	
        	int race = Pop.PpCard.MinRace;       
        	// A minor race of 0 or 9 names only the major-race energy. Otherwise both energies are
        	// named, and the cap applies to each type.
        	if (race == 0 || race == 9)
        	{
        		IStr = "Generates " + gen + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace-1] + " (max " + max + ") for each other ship of that race owner controls.";
        		FStr = "When this ship enters play, it generates " + gen + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace-1] + " (maximum " + max + ") for each other ship of that race owner controls.";
        	}
        	else
        	{
        		IStr = "Generates " + gen + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace-1] + " and " 
        				+ vrs.engNamesEnergy[abNG + Pop.PpCard.MinRace-1] + " (max " + max + " each) for each other ship of that race owner controls.";    			
        		FStr = "When this ship enters play, it generates " + gen + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace-1] + " and " 
        				+ vrs.engNamesEnergy[abNG + Pop.PpCard.MinRace-1] + " (maximum " + max + " of ";        				
        		FStr += "each type) for each other ship of that race owner controls.";
        	}    		
        }
        break;
        case 475: // Generates primary, or primary and secondary energy, for all energy drained
        {				        	
        	int race = Pop.PpCard.MinRace;
        	// Without a usable minor race, all drained energy comes back as the major race's
        	// energy. With a minor race, the long text splits it into two halves, one of each
        	// race's energy.
        	if (race == 0 || race == 9)             
        	{
				IStr = "Drains all owner's energy to generate an equal amount of " + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace-1] + ".";
				FStr = "When this card enters play, it drains all its owner's energy to generate an equal amount of " + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace-1] + ".";			
        	}
        	else
        	{
        		IStr = "Drains all owner's energy to generate " + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace-1] + " and " + vrs.engNamesEnergy[abNG + Pop.PpCard.MinRace-1] + " both equal to half the amount drained.";
				FStr = "When this card enters play, it drains all its owner's energy to generate " + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace-1] + " and " + vrs.engNamesEnergy[abNG + Pop.PpCard.MinRace-1] + ", ";
				FStr += "both in an amount equal to half the amount drained.";			
        	}
        }
        break;
        case 476: // allies of race get value/value for entry
        {				        	
        	// Tens is attack and units is defense. With a minor race, the attack goes to
        	// major-race ships and the defense to minor-race ships; without one, both go to
        	// major-race ships.
        	int def = abVal % 10, att = (int) Math.floor(abVal * 0.1);
        	int race = Pop.PpCard.MinRace;
        	if (race == 0 || race == 9)             
        	{
        		IStr = "Every allied " + vrs.RaceNames[Pop.PpCard.MajRace-1] + " ship gets " + att + " attack and " + def + " defense.";
        		FStr = "When this card enters play, it grants every allied " + vrs.RaceNames[Pop.PpCard.MajRace-1] + " ship " + att + " attack "+ def + " defense.";        		
        	}
        	else
        	{
        		IStr = "Every allied " + vrs.RaceNames[Pop.PpCard.MajRace-1] + " ship gets " + att + " attack and every allied " + vrs.RaceNames[Pop.PpCard.MinRace-1] + " ship gets " + def + " defense.";
        		FStr = "When this card enters play, it grants every allied " + vrs.RaceNames[Pop.PpCard.MajRace-1] + " ship " + att + " attack and every allied " + vrs.RaceNames[Pop.PpCard.MinRace-1] + " ship " + def + " defense.";		
        	}
        }
        break;
        case 477: // neighbours shields
        {
        	// extract the value and the pID, give message, pID=3 is shields
            int pID = (int) Math.floor(abVal * 0.01);
            int pVal = abVal % 100;
			if (pID == 3) 
			{
				IStr = "Neighbours gain " + (abVal % 100) + " shield";
				if (pVal > 1) IStr += "s";
				IStr += ".";
				FStr = "When this card enters play, its neighbours gain " + (abVal % 100) + " shield";
				if (pVal > 1) FStr += "s";
				FStr += ".";
			}
        }
        break;
        case 478: // gain attack/defense when owner's base is of the primary race
        {
			// A zero attack digit gives defense alone, and a zero defense digit leaves out the
			// defense part, so abVal 30 reads "3 attack".
			int attack = (int)Math.floor(abVal * 0.1);
        	int defense = abVal % 10;
 
        	if (attack > 0)
        	{
        		tmp = attack + " attack";
        		if (defense > 0) tmp += " and " + defense + " defense";
        	}
        	else
        		tmp = tmp + defense + " defense";	
	         
	        IStr = "Gains " + tmp + " if owner's base is " + vrs.RaceNames[Pop.PpCard.MajRace-1] + ".";
	        FStr = "When this card enters play, it gains " + tmp + " if its owner's base is " + vrs.RaceNames[Pop.PpCard.MajRace-1] + ".";
        }
        break;
        case 479: // Spawns structure of specific ID 
        {	        	
			// abVal is used directly as an index into vrs.CardData, and the spawned card's Name is
			// shown. It therefore has to be a valid index into that array.
			IStr = "Spawns " + vrs.CardData[abVal].Name + " in a random allied open structure slot.";
			FStr = "When this ship enters play, it spawns the " +  vrs.CardData[abVal].Name + " structure in a random allied open structure slot.";
        }	
        break;
        case 480:  
        {	        	
			// abVal is the number of shields gained per shield removed from an opposing ship.
			IStr = "Removes all shields from opposing ships to gain " + abVal + " shield for each removed shield.";
			FStr = "When this card enters play, it removes all shields from all opposing ships, and gains " + abVal + " shield for each shield removed this way.";
        }	
        break;
        case 481:  
        {	        	
			// abVal is the highest cardcost a ship can have and still be chosen for destruction.
			IStr = "Destroys a random opposing ship with cardcost " + abVal + " or less.";
			FStr = "When this card enters play, it destroys a randomly chosen opposing ship with a total cardcost of " + abVal + " or less.";
        }	
        break;
        default:
        {
        
        }
        }
		
		// Only the full form carries the markup: the summary is wrapped in "<ital>" tags, followed
		// by a newline and the long text. The short form returns the summary with no tags.
		if (fullInfo) return "<ital>" + IStr + "<ital>\n" + FStr;
		else return IStr;
	}
}

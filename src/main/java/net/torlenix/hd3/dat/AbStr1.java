package net.torlenix.hd3.dat;

import net.torlenix.hd3.rdr.Pop;
import net.torlenix.hd3.vrs;

public class AbStr1 {

    public AbStr1() {
    }

    /**
     * The ID ranges do not overlap, so at most one branch sets the text. IDs below 0 or above 2799
     * fall through and return the error string. Only the Activatables range receives cost.
     */
    public static String AbilInfo(int abID, int abVal, boolean fullInfo, boolean cost) {
        String InfoStr = "ERROR - missing abil info for ID " + abID + " fullinfo = " + fullInfo + ".";
        if (abID >= 0 && abID <= 399) {
            InfoStr = Passives(abID, abVal, fullInfo);
        }
        if (abID >= 400 && abID <= 799) {
            InfoStr = AbStr2.PlayedAbils(abID, abVal, fullInfo);
        }
        if (abID >= 800 && abID <= 1199) {
            InfoStr = Auras(abID, abVal, fullInfo);
        }
        if (abID >= 1200 && abID <= 1599) {
            InfoStr = AbStr3.Automatics(abID, abVal, fullInfo);
        }
        if (abID >= 1600 && abID <= 1999) {
            InfoStr = Exits(abID, abVal, fullInfo);
        }
        if (abID >= 2000 && abID <= 2399) {
            InfoStr = AbStr4.Activatables(abID, abVal, fullInfo, cost);
        }
        // The range stops at 2798 so that 2799 can be handled separately below.
        if (abID >= 2400 && abID <= 2798) {
            InfoStr = AbStr5.Actions(abID, abVal, fullInfo);
        }
        // 2799 is a single ID rather than a range. It ignores abVal and fullInfo is its only
        // ID-specific input; the text is built from the current Pop.PpCard ability string.
        if (abID == 2799) {
            InfoStr = AbStr6.GlobalAuras(fullInfo, Pop.PpCard.AbilStr);
        }
        return InfoStr;
    }


    public static String Passives(int abID, int abVal, boolean fullInfo) {
        String IStr = "ERROR - missing abil info for ID " + abID + " fullinfo = " + fullInfo;
        int ctr = 0;
        int abRC = 0;
        int abNG = 0;
        // The flags only set offsets for icon-based name lookups. This switch reads neither
        // offset.
        if (vrs.AbilRaceIcons) {
            abRC = 9;
        }
        if (vrs.AbilEngIcons) {
            abNG = 9;
        }

        // IDs 0 to 399 that have no case here return the error string from above.
        switch (abID) {

            //PASSIVES
            case 0 : //Fast: this card can attack the turn it enters play.
                IStr = "Fast";
                // The full form is the italic name, then " : ", then the description, all on one
                // line. Auras and Exits put their description on a new line instead.
                if (fullInfo) {
                    IStr = "<ital>" + IStr + "<ital>" + " : this ship can attack the turn it enters play.";
                }
                break;
            case 1 : //Resist: ignores up to abVal damage received from any source.
                IStr = "Resist " + abVal;
                if (fullInfo) {
                    IStr = "<ital>" + IStr + "<ital>" + " : this ship ignores up to " + abVal + " damage received from any source.";
                }
                break;
            case 2 : //Retaliate: retaliates damage PassiveValue to any player who attacks this card.
                // abVal 0 does not mean zero damage. It switches to reflecting whatever damage the
                // attacker dealt.
                if (abVal == 0) { //special case, retaliating for what an attack did
                    IStr = "Retaliate (all)";
                    if (fullInfo) {
                        IStr = "<ital>" + IStr + "<ital>" + " : every time this ship is attacked by a ship owned by another player, it deals damage to that ship, equal to the damage that ship had dealt. Retaliation doesn't count as an attack and thus doesn't trigger retaliation itself.";
                    }
                    break;
                }
                IStr = "Retaliate " + abVal;
                if (fullInfo) {
                    IStr = "<ital>" + IStr + "<ital>" + " : every time this ship is attacked by a ship owned by another player, it deals " + abVal + " damage to that ship. Retaliation doesn't count as an attack and thus doesn't trigger retaliation itself.";
                }
                break;
            case 3 : //Shield: - blocks the 1st PassiveValue blockable negative effects.
                IStr = "Shield " + abVal;
                if (fullInfo) {
                    IStr = "<ital>" + IStr + "<ital>" + " : while this card has shields left, any non-damage ability from an opposing source that would affect this card, instead doesn't affect it and causes it to lose one shield. This card enters play with " + abVal + " shields.";
                }
                break;
            case 4 : //Assemble: this card can't be played until it has spent xx turns in hand.
                IStr = "Assemble " + abVal;
                if (fullInfo) {
                    IStr = "<ital>" + IStr + "<ital>" + " : while assemble is larger than zero, this card can't be played. While in hand, assemble is lowered by one at the start of each of the card's owner's turns. This card must spend " + abVal + " more turn(s) in hand before it can be played.";
                }
                break;
            case 5 : //Recover: whenever this card is scrapped, it is returned to its owner's deck instead.
                IStr = "Recover (";
                if ((abVal % 10 == 0)) {
                    IStr += "top";
                }
                if ((abVal % 10 == 1)) {
                    IStr += "rnd";
                }
                if ((abVal % 10 == 2)) {
                    IStr += "btm";
                }
                // The ones digit of abVal picks the deck spot: 0 top, 1 random, 2 bottom.
                // Everything above it is the count of uses left. Example: 31 gives "Recover (rnd,
                // 3)". Any other ones digit adds no spot text, giving "Recover (" and ")" with
                // nothing between.
                ctr = (int) Math.floor(abVal * .1);
                if (ctr > 0) {
                    IStr += ", " + ctr;
                }
                IStr += ")";
                if (fullInfo) {
                    IStr = "<ital>" + IStr + "<ital>" + " : When this card is destroyed or leaves play, instead of going to the scrapyard, it will go to ";
                    if (abVal % 10 == 0) {
                        IStr += "the top of ";
                    }
                    if (abVal % 10 == 1) {
                        IStr += "a random spot in ";
                    }
                    if (abVal % 10 == 2) {
                        IStr += "the bottom of ";
                    }

                    IStr += "its owner's deck.";
                    if (ctr > 0) {
                        // This break leaves the switch, so the plural sentence below is only
                        // reached when ctr is 2 or more.
                        if (ctr == 1) {
                            IStr += " This ability has 1 use left.";
                            break;
                        }
                        IStr += " This ability has " + ctr + " uses left.";
                    }
                }
                break;
            case 6 : //Restore: if this card would be destroyed, restore it to its default stats, abvalue can be used for x times before expiring
                IStr = "Restore " + abVal;
                if (fullInfo) {
                    IStr = "<ital>" + IStr + "<ital>" + " : while restore is larger than zero, if this ship would be destroyed, it's instead restored to its default stats. " +
                            "With the exception of played abilities, this card will be treated as if it had just entered play when restore triggers, the card also never leaves play during this process. " +
                            "Restore is lowered by one, every time it's triggered.";
                }
                break;
            case 7 : //Immobile
                // abVal 0 means permanent immobility. Any other value is a counter that runs down
                // each turn, and the ability is removed when it reaches zero.
                if (abVal == 0) {
                    IStr = "Immobile";
                    if (fullInfo) {
                        IStr = "<ital>" + IStr + "<ital>" + " : this ship can't participate in combat phases while it has this ability. Other abilities that can enable ships to attack will not have an effect on this ship while immobile is present.";
                    }
                    break;
                }
                IStr = "Immobile " + abVal;
                if (fullInfo) {
                    IStr = "<ital>" + IStr + "<ital>" + " : this ship can't participate in combat phases while it has this ability. Other abilities that can enable ships to attack will not have an effect on this ship while immobile is present. " +
                            "Every turn, this ability loses one counter, when it reaches zero, this ability is removed from this card.";
                }
                break;
            case 8 : //Unblockable
                IStr = "Unblockable";
                if (fullInfo) {
                    IStr = "<ital>" + IStr + "<ital>" + " : during combat phases, this ship will deal its damage to the opposing base, even if there's a blocker in front of it.";
                }
                break;
            case 9 : //Siege Mode
                IStr = "Siege " + abVal;
                if (fullInfo) {
                    IStr = "<ital>" + IStr + "<ital>" + " : if this ship doesn't attack during a combat phase, it will deal " + abVal + " damage to opposing base. This passive does not activate during this ship's first turn in play.";
                }
                break;
            case 10 : //Cerberus
                IStr = "Cerberus";
                if (fullInfo) {
                    IStr = "<ital>" + IStr + "<ital>" + " : when this ship attacks during a combat phase, it will deal its damage to its blocker and to the neighbours of that blocker.";
                }
                break;
            case 11 : //Multistrike: Attack xx times in a row.
                IStr = "Multistrike " + abVal;
                if (fullInfo) {
                    IStr = "<ital>" + IStr + "<ital>" + " : when this ship attacks during a combat phase, it will attack " + abVal + " times in succession.";
                }
                break;
            case 12 : //Unstable
                IStr = "Unstable";
                if (fullInfo) {
                    IStr = "<ital>" + IStr + "<ital>" + " : this card self-destructs at the end of owner's turn.";
                }
                break;
            case 13 : //Hydra
                IStr = "Hydra";
                if (fullInfo) {
                    IStr = "<ital>" + IStr + "<ital>" + " : when this ship attacks during a combat phase, it will deal its damage to all opposing ships.";
                }
                break;
            case 14 : //Over Power
                IStr = "Overpower";
                if (fullInfo) {
                    IStr = "<ital>" + IStr + "<ital>" + " : when this ship destroys its blocker during a combat phase, any remaining damage is dealt to the opposing base.";
                }
                break;
            case 15 : //Random Strike: Attack xx times in a row, choosing a random card as target.
                IStr = "Randomstrike " + abVal;
                if (fullInfo) {
                    IStr = "<ital>" + IStr + "<ital>" + " : when this ship attacks during a combat phase, it will attack " + abVal + " times in succession, choosing a random opposing ship for each attack. " +
                            "If no ships are left, it will attack the opposing base.";
                }
                break;
            case 16 : //Ethereal
                IStr = "Ethereal";
                if (fullInfo) {
                    IStr = "<ital>" + IStr + "<ital>" + " : during a combat phase, half of the damage (rounded down) this ship receives from blockers, is passed onto its owner's base.";
                }
                break;
            case 17 : //Cloaked
                IStr = "Cloaked";
                if (fullInfo) {
                    IStr = "<ital>" + IStr + "<ital>" + " : this card its stats and abilities are hidden from opponents.";
                }
                break;
            case 18 : //Unwavering
                IStr = "Unwavering";
                if (fullInfo) {
                    IStr = "<ital>" + IStr + "<ital>" + " : this card is immune to disable, removal and instant destruction effects.";
                }
                break;
            case 19 : //Draw damage
                IStr = "Draw damage";
                // abVal 0 means no limit, so no number is shown. Any other value is the total that
                // can be drawn before the ability expires.
                if (abVal != 0) {
                    IStr += " " + abVal;
                }
                if (fullInfo) {
                    IStr = "<ital>" + IStr + "<ital>" + " : this ship draws damage and HP modifying effects, aimed at its owner's base onto itself. If a player owns multiple ships with this ability, the " +
                            "damage or HP effect will be spread between them.";
                    if (abVal != 0) {
                        IStr += " If " + abVal + " damage or HP has been drawn this way, this ability expires.";
                    }
                }
                break;
            case 20 : //Mitigate: damage to this ship above x after resistance is reduced to x
                IStr = "Mitigate " + abVal;
                if (fullInfo) {
                    IStr = "<ital>" + IStr + "<ital>" + " : damage dealt to this ship that's higher than X after resistance, will be reduced to X.";
                }
                break;
            case 21 : //If you have this ResistValue xy, AbilVal = resisted race x by y damage
                // The tens digit picks the race and the ones digit is the amount. The short label
                // reads RaceNames[9 + race], while the full text reads RaceNames[race], so
                // RaceNames needs a second block of names at offset 9. Example: abVal 42 gives
                // RaceNames[13] and 2 here, and RaceNames[4] below.
                IStr = "Resist " + vrs.RaceNames[9 + (int) Math.floor(abVal / 10)] + " " + (abVal % 10);
                if (fullInfo) {
                    IStr = "<ital>" + IStr + "<ital>" + " : this ship ignores up to " + (abVal % 10) + " damage received from any " + vrs.RaceNames[(int) Math.floor(abVal / 10)] + " source.";
                }
                break;
            // The encoding and the RaceNames offset match case 21: the race is chosen from the
            // tens digit, and the ones digit is the extra damage.
            case 22 : //If you have this strong ResistValue xy, AbilVal = strong vs race x by y damage
                IStr = "Strong vs " + vrs.RaceNames[9 + (int) Math.floor(abVal / 10)] + " " + (abVal % 10);
                if (fullInfo) {
                    IStr = "<ital>" + IStr + "<ital>" + " : when dealing damage to a " + vrs.RaceNames[(int) Math.floor(abVal / 10)] + " target, this ship will deal " + (abVal % 10) + " additional damage to it.";
                }
                break;
            // abVal is shown as a percentage as given, with no range check. 100 would read "A.M.C
            // 100%".
            case 23 : //A.M.C.: attack modifiers applied to this ship are scaled by abVal percent and rounded
                IStr = "A.M.C " + abVal + "%";
                if (fullInfo) {
                    IStr = "<ital>" + IStr + "<ital>" + " : attack increases and decreases applied to this ship will be modified with " + abVal + "% and rounded.";
                }
                break;
            case 24 : // blueprint, while blueprintVal is more than zero, instead of playing this card, create a copy of it and play that instead. reduce blueprintVal by 1 every time it's used
                IStr = "Blueprint " + abVal;
                if (fullInfo) {
                    IStr = "<ital>" + IStr + "<ital>" + " : while blueprint is larger than zero, playing this card will instead play a copy of it, leaving the original card in hand, and the blueprint count will be lowered by 1.";
                }
                break;
            case 25 : // protected: this card can not be removed from hand by opponents abilities and similar things
                IStr = "Protected";
                if (fullInfo) {
                    IStr = "<ital>" + IStr + "<ital>" + " : this card can't be removed from owner's hand by abilities owned by an opponent.";
                }
                break;

        }

        return IStr;

    }


    public static String Auras(int abID, int abVal, boolean fullInfo) {
        String IStr = "ERROR - missing abil info for ID " + abID + " fullinfo = " + fullInfo;
        String FStr = "";
        String tmp = "";
        int ctr = 0;
        int abRC = 0;
        int abNG = 0;
        // With AbilEngIcons set, every engNamesEnergy lookup below reads the block that starts at
        // index 9 instead of 0. Both blocks need at least 9 entries, because slot 8 of a block is
        // the name used for a card with no minor race.
        if (vrs.AbilRaceIcons) {
            abRC = 9;
        }
        if (vrs.AbilEngIcons) {
            abNG = 9;
        }

        // IStr is always the short text and FStr the long one. The choice between them is made
        // once, after the switch.
        switch (abID) {

            //AURAS
            case 800 : //A - provides x resistance to owner's base
                // The short text for an aura is a complete sentence, because the short form
                // returns IStr alone.
                IStr = "Provides " + abVal + " base resist.";
                FStr = "For as long as this card remains in play, it provides " + abVal + " resistance to owner's base.";
                break;
            case 801 : //A - If this receives damage, it's automatic damage increases by 1 damage (up until xx amount of increases)
                IStr = "Whenever this ship receives damage from an opposing source, the amount of damage it deals to the opposing base each turn increases by 1 (max " + abVal + ").";
                FStr = "Every time this ship is dealt damage by a source owned by an opponent, the strength of this ship's automatic ability, which lets it deal damage to the opposing base, is increased by 1. This aura can't raise the strength of the automatic ability past " + abVal + ".";
                break;
            case 802 : //A - provides x retaliation to owner's base
                IStr = "Provides " + abVal + " base retaliation.";
                FStr = "For as long as this card remains in play, it provides " + abVal + " retaliation to owner's base.";
                break;
            case 803 : //A - any opposing ship that damages this ship is destroyed
                IStr = "Any ship that deals damage to this ship is destroyed.";
                FStr = "Any ship, owned by another player, that deals damage to this ship, be it in combat or via an ability, is destroyed.";
                break;
            // abVal packs two stats: tens and above for attack, the ones digit for defense. The
            // attack part is omitted when it is 0, so 3 gives "3 defense." and 0 gives "0
            // defense.". Example: 25 gives "2 attack and 5 defense.". This split holds for
            // non-negative values only.
            case 804 : //A - any opposing ship that damages this ship loses x attack and y defense
                if ((int) Math.floor(abVal * .1) > 0) {
                    tmp = ((int) Math.floor(abVal * .1)) + " attack and ";
                }
                tmp += abVal % 10 + " defense.";
                IStr = "Any ship that deals damage to this ship loses " + tmp;
                FStr = "Any ship, owned by another player, that deals damage to this ship, be it in combat or via an ability, loses " + tmp;
                break;
            case 805 : //A - gains x attack and y defense whenever an opponent deploys a structure from hand
                if ((int) Math.floor(abVal * .1) > 0) {
                    tmp = ((int) Math.floor(abVal * .1)) + " attack and ";
                }
                tmp += abVal % 10 + " defense";
                IStr = "Gains " + tmp + " whenever an opponent deploys a structure from hand.";
                FStr = "This ship gains " + tmp + " whenever any opponent deploys a structure from hand. Structures created by other cards will not trigger this aura.";
                break;
            // Unlike 804, a zero ones digit drops the defense part, so 20 gives "2 attack". When
            // the tens part is 0, defense is always shown, even as "0 defense".
            case 806 : //A - gains x attack and y defense whenever a ship is destroyed
                if ((int) Math.floor(abVal * .1) > 0) {
                    tmp = ((int) Math.floor(abVal * .1)) + " attack";
                    if (abVal % 10 > 0) {
                        tmp += " and " + abVal % 10 + " defense";
                    }
                } else {
                    tmp = abVal % 10 + " defense";
                }
                IStr = "Gains " + tmp + " whenever a ship is destroyed.";
                FStr = "This ship gains " + tmp + " whenever a ship, owned by any player, is destroyed.";
                break;
            case 807 : //A - generates x major and y minor energy whenever a ship is destroyed
                // The energy names come from the card held in Pop.PpCard, not from the arguments.
                // MajRace must be at least 1, or the index drops below the block start; with icons
                // off and MajRace 0 it is -1 and throws. Example: abVal 23, MajRace 3, icons on
                // gives index 11, so "2" plus that name, then " and 3" plus the minor name.
                tmp = ((int) Math.floor(abVal * .1)) + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace - 1];
                if (abVal % 10 > 0) {
                    tmp += " and " + abVal % 10;
                    // MinRace below 1 means the card has no minor race. Slot 8 of the current
                    // block then supplies the name.
                    if (Pop.PpCard.MinRace >= 1) {
                        tmp += vrs.engNamesEnergy[abNG + Pop.PpCard.MinRace - 1];
                    }
                    else {
                        tmp += vrs.engNamesEnergy[abNG + 8]; //offset of 8 due to their location in engnames if no secondary
                    }
                }
                IStr = "Generates " + tmp + " whenever a ship is destroyed.";
                FStr = "This card generates " + tmp + " whenever a ship, owned by any player, is destroyed.";
                break;
            case 808 : //A - destroys the opposing structure in front of this ship when it damages an opposing base in combat
                IStr = "When this damages an opponent during a combat phase, it destroys the structure in front of self.";
                FStr = "When this ship damages an opposing base during a combat phase, it destroys the opposing structure in front of itself.";
                break;
            // Only exactly 1 gives the singular "card". 0 and every larger value get "cards".
            case 809 : //A - opponent discards up to x cards from his hand, when this damages his base in combat.
                IStr = "When this damages an opponent during a combat phase, opponent discards up to " + abVal + " card";
                if (abVal == 1) {
                    IStr += ".";
                }
                else {
                    IStr += "s.";
                }
                FStr = "When this ship damages an opposing base during a combat phase, the owner of that base discards up to " + abVal + " card";
                if (abVal == 1) {
                    FStr += ".";
                }
                else {
                    FStr += "s.";
                }
                break;
            case 810 : //A - generates x major and y minor energy whenever a ship or structure is destroyed
                tmp = ((int) Math.floor(abVal * .1)) + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace - 1];
                if (abVal % 10 > 0) {
                    tmp += " and " + abVal % 10;
                    if (Pop.PpCard.MinRace >= 1) {
                        tmp += vrs.engNamesEnergy[abNG + Pop.PpCard.MinRace - 1];
                    }
                    else {
                        tmp += vrs.engNamesEnergy[abNG + 8]; //offset of 8 due to their location in engnames if no secondary
                    }
                }
                IStr = "Generates " + tmp + " whenever a ship or structure is destroyed.";
                FStr = "This card generates " + tmp + " whenever a ship or structure, owned by any player, is destroyed.";
                break;
            case 811 : //A - drains up to x energy from the opponent when this damages his base in combat
                IStr = "When this damages an opponent during a combat phase, it drains " + abVal + " energy from that player.";
                FStr = "When this ship damages an opposing base during a combat phase, it drains up to " + abVal + " random energy from the owner of that base.";
                break;
            case 812 : //A - generates x major and y minor energy whenever owner launches a ship from hand
                ctr = (int) Math.floor(abVal * .1);
                // ctr2 is declared here but shares the whole switch block's scope, so case 816
                // reuses it and assigns it before reading. Moving or removing this declaration
                // stops case 816 from compiling.
                int ctr2 = abVal % 10;
                if (ctr > 0) {
                    tmp = ctr + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace - 1];
                    if (ctr2 > 0) {
                        tmp += " and " + ctr2;
                        if (Pop.PpCard.MinRace >= 1) {
                            tmp += vrs.engNamesEnergy[abNG + Pop.PpCard.MinRace - 1];
                        }
                        else {
                            tmp += vrs.engNamesEnergy[abNG + 8]; //offset of 8 due to their location in engnames if no secondary
                        }
                    }
                } else { //no major energy, go straight to minor
                    tmp = ctr2 + "";
                    if (Pop.PpCard.MinRace >= 1) {
                        tmp += vrs.engNamesEnergy[abNG + Pop.PpCard.MinRace - 1];
                    }
                    else {
                        tmp += vrs.engNamesEnergy[abNG + 8]; //offset of 8 due to their location in engnames if no secondary
                    }
                }
                IStr = "Generates " + tmp + " whenever owner launches a ship from hand.";
                FStr = "This card generates " + tmp + " whenever its owner launches a ship from hand. Ships created by other cards will not trigger this aura.";
                break;
            case 813 : //A - sets owner's base mitigation to x
                IStr = "Sets base mitigation to " + abVal + ".";
                FStr = "For as long as this card remains in play, it sets owner's base mitigation to " + abVal + ". If multiple cards owned by the same player have this ability, " +
                        "only the ability with the lowest value will be taken into account. Base mitigation will cap all incoming damage (after resistance) to this value.";
                break;
            case 814 : //A - increases the major cost of a random card in opponent's hand by x when this damages his base in combat
                IStr = "When this damages an opponent during a combat phase, a random card in opponent's hand has its major cost increased by " + abVal + ".";
                FStr = "When this ship damages an opposing base during a combat phase, it causes the major cost of a random card in the hand of that base's owner to be increased by " + abVal + ".";
                break;
            case 815 : //A - gains x attack and y defense when this damages an opposing base in combat
                if ((int) Math.floor(abVal * .1) > 0) {
                    tmp = ((int) Math.floor(abVal * .1)) + " attack";
                    if (abVal % 10 > 0) {
                        tmp += " and " + abVal % 10 + " defense";
                    }
                } else {
                    tmp = abVal % 10 + " defense";
                }
                IStr = "When this damages an opponent during a combat phase, it gains " + tmp + ".";
                FStr = "When this ship damages an opposing base during a combat phase, it gains " + tmp + ".";
                break;
            case 816 : //A - gains x attack and y defense whenever an opposing ship is destroyed
                ctr = (int) Math.floor(abVal * .1);
                ctr2 = abVal % 10;
                if (ctr > 0) {
                    tmp = ctr + " attack";
                    if (ctr2 > 0) {
                        tmp += " and " + ctr2 + " defense";
                    }
                } else {
                    tmp = ctr2 + " defense";
                }
                IStr = "Gains " + tmp + " whenever an opposing ship is destroyed.";
                FStr = "This ship gains " + tmp + " whenever a ship, owned by an opponent, is destroyed.";
                break;
            case 817 : //A - owner's base gains x HP whenever a ship enters play
                IStr = "Owner's base gains " + abVal + " HP whenever a ship enters play.";
                FStr = "This ship increases its owner's base HP by " + abVal + " whenever a ship, owned by any player, enters play from that player's hand.";
                break;

        }

        // An ID with no case leaves FStr empty. With fullInfo set, the result is then the italic
        // error text followed by a bare newline.
        if (fullInfo) {
            return "<ital>" + IStr + "<ital>\n" + FStr;
        } else {
            return IStr;
        }

    }


    public static String Exits(int abID, int abVal, boolean fullInfo) {
        String IStr = "ERROR - missing abil info for ID " + abID + " fullinfo = " + fullInfo;
        String FStr = "";
        String tmp = "";
        int abRC = 0;
        int abNG = 0;
        if (vrs.AbilRaceIcons) {
            abRC = 9;
        }
        if (vrs.AbilEngIcons) {
            abNG = 9;
        }

        switch (abID) {

            //EX
            case 1600 : //When this card leaves play, generate x major energy
                // The same precondition applies as in the auras: MajRace of the card in Pop.PpCard
                // must be at least 1 for this index to be valid.
                IStr = "Generates " + abVal + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace - 1] + ".";
                FStr = "This card generates " + abVal + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace - 1] + " when it leaves play through any means.";
                break;
            case 1601 : // when this leaves play, all opposing ships lose x attack and y defense
                // ctr and ctr2 are declared inside this case and, as in Auras, stay in scope for
                // the rest of the switch block.
                int ctr = (int) Math.floor(abVal * .1);
                int ctr2 = abVal % 10;
                if (ctr > 0) {
                    tmp = ctr + " attack";
                    if (ctr2 > 0) {
                        tmp += " and " + ctr2 + " defense";
                    }
                } else {
                    tmp = ctr2 + " defense";
                }
                IStr = "All opposing ships lose " + tmp + ".";
                FStr = "When this card leaves play through any means, it causes all opposing ships to lose " + tmp + ".";
                break;
            // The same plural rule applies: only abVal 1 reads "card".
            case 1602 : // opponent draws x less cards next turn
                tmp = "card";
                if (abVal != 1) {
                    tmp = "cards";
                }
                IStr = "Opponent draws " + abVal + " fewer " + tmp + " next turn.";
                FStr = "When this card leaves play through any means, it causes opponent to draw " + abVal + " fewer " + tmp + " next turn.";
                break;
            case 1603 : // x damage to all ships
                IStr = "Deals " + abVal + " damage to all ships.";
                FStr = "This card deals " + abVal + " damage to all ships when it leaves play through any means.";
                break;

        }

        if (fullInfo) {
            return "<ital>" + IStr + "<ital>\n" + FStr;
        } else {
            return IStr;
        }
    }

}

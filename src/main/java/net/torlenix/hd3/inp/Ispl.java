/*
 * Handles hover and clicks on the single-player battle setup screen. Bover maps the cursor to an
 * id in vrs.MouseOver: dialog buttons when vrs.DialogBox is set, otherwise interface elements.
 * Bclick then edits the battle setup held in Btl, opens the deck list, deck editor or flagship
 * screens, or starts combat, each time leaving through status 183 with the destination in
 * NextStatus. The enemy level and the generated deck level are two-digit values edited one digit
 * at a time. Ids 10 to 19 and 40 to 49 set the tens digit, and ids 20 to 29 and 50 to 59 set the
 * units digit; for example, a level of 37 clicked with id 15 becomes 57, and 37 with id 24 becomes
 * 34.
 */
package net.torlenix.hd3.inp;

import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Setts;
import net.torlenix.hd3.fnc.Cini;
import net.torlenix.hd3.fnc.DeckFnc;
import net.torlenix.hd3.rdr.Btl;
import net.torlenix.hd3.rdr.Dck;
import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.rdr.Flg;
import net.torlenix.hd3.rdr.UI;
import net.torlenix.hd3.vrs;

public class Ispl {
    
    
public static void Bover(int mx, int my)
    {
    int i = 0;
    if (vrs.DialogBox > 0)
        {
        //over-dialog
        for (i = 0; i < Dia.DiaMoCtr; i++)
            {
            // Same half-open hit test over ten-int dialog entries as the other input handlers;
            // where boxes overlap, the last one wins.
            if (mx >= Dia.DiaMos[i*10] &&
                mx < Dia.DiaMos[i*10]+Dia.DiaMos[i*10+2] &&
                my >= Dia.DiaMos[i*10+1] &&
                my < Dia.DiaMos[i*10+1]+Dia.DiaMos[i*10+3] )
                    {
                    vrs.MouseOver = 900+i;
                    }
            }
        }
    else
        {
        //over-interface        
        for (i = 0; i < 130; i++)
            {
            if (UI.IElem[i].Active && UI.IElem[i].HasMO)
                if (UI.IElem[i].InMoArea(mx,my))
                    {
                    vrs.MouseOver = UI.IElem[i].MOid;
                    break;
                    }
            }
        } 
}

    
public static void Key_up(int key)
    {
    if (key==0) vrs.DialogBox = 0;
    }


public static void Bclick()
    {
    
    if (vrs.DialogBox > 0) //dialog menu active
        {
        //OK
        if (vrs.MouseOver == 900) vrs.DialogBox = 0;
        //Confirm
        if (vrs.MouseOver == 901)
            {
            //disable simple battle setup
            Setts.SettVals[23] = 0;
            // Confirming switches off the simple battle setup both in the live flag and in setting
            // 23. It saves the settings before leaving for status 70.
            vrs.BattleSetupSimple = false;
            Setts.WriteSettings();
            
            //change game state
            vrs.DialogBox = 0;
            vrs.GameStatus = 70;
            vrs.NextStatus = 40;
            vrs.UITimer = 0;
            }
        }
    
    else //main interface
        {
        //Back
        if (vrs.MouseOver == 1)
            {
            vrs.GameStatus = 183;
            vrs.NextStatus = 40;
            vrs.UITimer = 0;
            }
        
        //Pro Mode toggle
        if (vrs.MouseOver == 2)
            {
            // Pro mode needs player level 5; lower levels only get a locked notice.
            if (Plr.Level() < 5)
                {
                Dia.PreRndDia(Dia.BtlSplProLocked);
                }
            else
                {
                Dia.PreRndDia(Dia.BtlSplProConfirm);
                }
            }
        
        //Start battle
        if (vrs.MouseOver == 3)
            {    
            //prep combat
            vrs.CombatPrevState = 180;            
            // CombatPrevState is set to 180 first, then the Cini preparation steps run before the
            // switch to status 80.
            Cini.CopyBltData();            
            Cini.PlrPrep();            
            Cini.ComPlrOrder();
            
            //change game state
            vrs.GameStatus = 183;
            vrs.NextStatus = 80;
            vrs.UITimer = 0;
            }
        
        //Enemy Level tens
        if (vrs.MouseOver >= 10 &&
            vrs.MouseOver < 20) Btl.OppDeckIDs[0] = (Btl.OppDeckIDs[0] % 10) + 10*(vrs.MouseOver-10);
        
        //Enemy Level units        
        if (vrs.MouseOver >= 20 &&
            vrs.MouseOver < 30) Btl.OppDeckIDs[0] = ((int)Math.floor(Btl.OppDeckIDs[0] * 0.1F))*10 + (vrs.MouseOver-20);
        
        //custom deck
        if (vrs.MouseOver == 30)
            {
            // A custom deck can only be chosen when the player owns at least one. Otherwise an
            // error dialog opens and the deck type stays as it was.
            if (Plr.DeckCount() > 0)
                {
                if (Btl.PlrDeckType != 0) Btl.PlrDeckType = 0;
                }
            else
                {
                //no custom decks error
                Dia.PreRndDia(Dia.BtlSplNoDecks);
                }
            }
        
        //proc gen deck
        if (vrs.MouseOver == 31)
            {
            // The generated deck type needs no such check.
            if (Btl.PlrDeckType != 1) Btl.PlrDeckType = 1;            
            }
        
        //select custom deck button
        if (vrs.MouseOver == 32)
            {
            vrs.GameStatus = 183;
            vrs.NextStatus = 50;
            vrs.UITimer = 0;
            // An offset of -1 opens the deck list in its default mode, and 180 tells it which
            // status to go back to.
            Dck.DeckListOffset = -1; //default mode
            Dck.DeckListPrevState = 180; // singleplayer
            }
        
        //deck edit button
        if (vrs.MouseOver == 33)
            {
            //prep edit mode
            vrs.EditMode = 1;
            // Edit mode 1 is set before EditPrep runs; the editor then opens at status 60 and
            // returns to 180.
            DeckFnc.EditPrep();
            
            vrs.GameStatus = 183;
            vrs.NextStatus = 60;
            vrs.UITimer = 0;
            vrs.EditPrevState = 180;
            }
        
        //use flagship
        if (vrs.MouseOver == 34)
            {
            // Flagships, like pro mode, stay locked below level 5.
            if (Plr.Level() < 5)
                {
                //popup notif
                Dia.PreRndDia(Dia.BtlSplFlagshipUnlock);
                }
            else //select flagship
                {
                vrs.GameStatus = 183;
                vrs.NextStatus = 110;
                vrs.UITimer = 0;
                // 180 is the status the flag editor returns to.
                Flg.FlagEditReturnStatus = 180;
                }
            }
        
        //gen decklevel tens
        if (vrs.MouseOver >= 40 &&
            vrs.MouseOver < 50) Btl.PlrGenDeckID = (Btl.PlrGenDeckID % 10) + 10*(vrs.MouseOver-40);
        
        
        //gen decklevel units
        if (vrs.MouseOver >= 50 &&
            vrs.MouseOver < 60) Btl.PlrGenDeckID = ((int)Math.floor(Btl.PlrGenDeckID * 0.1F))*10 + (vrs.MouseOver-50);
        
        }        
    }

    
}

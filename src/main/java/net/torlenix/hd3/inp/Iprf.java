/*
 * Handles mouse hover and clicks on the profile screen, where the player browses achievement
 * subscreens and claims rewards. Bover turns the cursor position into a numeric id in
 * vrs.MouseOver. Bclick then acts on whatever id Bover left. While vrs.DialogBox is above zero,
 * only dialog ids (900 and up) are produced and handled, so the rest of the screen does not react.
 * Prf.SubScreen and Prf.SelAch carry the selection between clicks and decide which achievement a
 * reward claim refers to.
 */
package net.torlenix.hd3.inp;

import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.rdr.Bst;
import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.rdr.Flg;
import net.torlenix.hd3.rdr.Mrc;
import net.torlenix.hd3.rdr.Pop;
import net.torlenix.hd3.rdr.Prf;
import net.torlenix.hd3.rdr.UI;
import net.torlenix.hd3.vrs;

public class Iprf {
    

public static void Bover(int mx, int my)
    {
    int i = 0;
    if (vrs.DialogBox > 0)
        {
        //over-dialog
        for (i = 0; i < Dia.DiaMoCtr; i++)
            {
            // Each dialog hit box takes ten ints in Dia.DiaMos, with x, y, width and height at
            // offsets 0 to 3. The box is half-open, so a point on its right or bottom edge misses.
            // The loop does not stop at a hit, so where boxes overlap the last one wins.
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
            // The first active element whose hover area contains the point wins, so element order
            // in UI.IElem decides overlaps.
            if (UI.IElem[i].Active && UI.IElem[i].HasMO)
                if (UI.IElem[i].InMoArea(mx,my))
                    {
                    vrs.MouseOver = UI.IElem[i].MOid;
                    break;
                    }
            }
        //over-popup
        if (Pop.Active)
            {
            // An open popup claims the whole screen with 999 and overrides any element hit above.
            // Only its own buttons map to 400 plus their id; each button takes nine ints, with the
            // id at offset 0 and x, y, width and height at offsets 1 to 4.
            vrs.MouseOver = 999;                
            for (i = 0; i < Pop.BtnCtr; i++)
                {
                if (mx >= Pop.BtnCoords[i*9+1] &&
                    mx < Pop.BtnCoords[i*9+1]+Pop.BtnCoords[i*9+3] &&
                    my >= Pop.BtnCoords[i*9+2] &&
                    my < Pop.BtnCoords[i*9+2]+Pop.BtnCoords[i*9+4] )
                    {                       
                    vrs.MouseOver = 400+Pop.BtnCoords[i*9];
                    }         
                }            
            }
        } 
}
    
    
public static void Key_up(int key)
    {
    // Key code 0 closes any open dialog.
    if (key==0) vrs.DialogBox = 0;
    }


public static void Bclick()
    {
    
    if (vrs.DialogBox > 0) //dialog menu active
        {
        
        //OK
        if (vrs.MouseOver == 900) vrs.DialogBox = 0;
        
        }
    
    else //main interface
        {
        //Back
        if (vrs.MouseOver == 1)
            {
            // Screen exits go through status 153 with the destination in NextStatus and UITimer
            // restarted; the other exits below use the same three steps.
            vrs.GameStatus = 153;
            vrs.NextStatus = 40;
            vrs.UITimer = 0;
            }
        
        //Special action
        if (vrs.MouseOver == 2)
            {
            if (Prf.SubScreen == 0) //profile more info
                {
                Dia.PreRndDia(Dia.ProfileMoreInfo);
                }  
            else //claim achieve reward
                {
                // Subscreens 1 to 9 hold six achievements each and 10 to 13 hold five. The slot
                // after the last (SelAch 6 or 5) is the subscreen's own reward, numbered 73 plus
                // the subscreen. For example subscreen 3, slot 2 gives 2 + 12 = 14; subscreen 11,
                // slot 4 gives 54 + 5 + 4 = 63; subscreen 11, slot 5 gives 84. Any other subscreen
                // leaves ID at 0.
                int ID = 0;
                if (Prf.SubScreen >= 1 && Prf.SubScreen <= 9)
                    {
                    ID = Prf.SelAch + (Prf.SubScreen-1) * 6;
                    if (Prf.SelAch == 6)
                        {
                        ID = 73 + Prf.SubScreen;
                        }
                    }                
                if (Prf.SubScreen >= 10 && Prf.SubScreen <= 13)
                    {
                    ID = 54 + (Prf.SubScreen-10) * 5 + Prf.SelAch;
                    if (Prf.SelAch == 5)
                        {
                        ID = 73 + Prf.SubScreen;
                        }
                    }
                
                Stats.AchieveReward(ID); //get achieve info
                // A negative RewardError means the reward went through. Stats, percentages and
                // active markers are updated and the subscreen redrawn before the reward popup
                // opens.
                if (Stats.RewardError < 0) //no error -> show popup
                    {
                    Stats.UpdateStats(1, ID);
                    
                    Stats.CalcAchPercents();
                    Stats.ResetActives();
                    Prf.SubScreenRnd();
                    Prf.GiftIconSetup();
                    
                    Pop.SrcType = Pop.SrcAchieveReward;                    
                    Pop.RndPop(true);
                    }
                else Dia.PreRndDia(Dia.AchieveRewardError); //error while processing reward, no reward given
                }
            }
        
        //subscreen change
        if (vrs.MouseOver >= 3 &&
            vrs.MouseOver <= 17 && Prf.SubScreen != vrs.MouseOver-3)
                {
                // Ids 3 to 17 pick subscreens 0 to 14. Switching clears the selected achievement
                // and hides the reward button; a click on the current subscreen does nothing.
                Prf.SubScreen = vrs.MouseOver - 3;
                Prf.ShowRewardBtn = false;
                Prf.SelAch = -1;
                
                Prf.SubScreenRnd();                
                Prf.GiftIconSetup();
                }
        
        //achievement change
        if (vrs.MouseOver >= 18 &&
            vrs.MouseOver <= 26 && Prf.SelAch != vrs.MouseOver-18)
                {
                // Ids 18 to 26 select achievement slots 0 to 8 within the current subscreen.
                Prf.ShowRewardBtn = false;
                Prf.SelAch = vrs.MouseOver - 18;
                Prf.SubScreenRnd();
                }
        
        //Fleet config
        if (vrs.MouseOver == 50)
            {
            vrs.GameStatus = 153;
            vrs.NextStatus = 110;
            vrs.UITimer = 0;
            // Stores 150 as the status the flag editor returns to; the bestiary and Mercury exits
            // below do the same for their screens.
            Flg.FlagEditReturnStatus = 150;
            }
       
        //Bestiary
        if (vrs.MouseOver == 51)
            {
            vrs.GameStatus = 153;
            vrs.NextStatus = 120;
            vrs.UITimer = 0;
            Bst.ScreenReturnStatus = 150;
            }       
        
        //The Mercury
        if (vrs.MouseOver == 52)
            {
            vrs.GameStatus = 153;
            vrs.NextStatus = 140;
            vrs.UITimer = 0;
            Mrc.ScreenReturnStatus = 150;
            }
        
        //Gift popup OK
        if (vrs.MouseOver == 410) Pop.Active = false;
        }        
    }


}

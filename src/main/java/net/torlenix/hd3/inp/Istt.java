/*
 * Handles hover and clicks on the settings screen. Clicks change live values in vrs right away
 * (volumes, visual effects, popup duration, animation speed) and set Stt.SaveFlag. UI color and
 * resolution are only staged in Stt.UIcolor and Stt.ScreenRes. ApplySettings, run by Apply (id 1)
 * and OK (id 3), copies the live values into Setts.SettVals and applies the staged color and
 * resolution; volumes are saved as whole percentages, so 0.5 becomes 50. On OK it also writes
 * settings to storage if anything changed and leaves through status 133.
 */
package net.torlenix.hd3.inp;

import com.badlogic.gdx.Gdx;

import net.torlenix.hd3.dat.Setts;
import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.rdr.GfxTst;
import net.torlenix.hd3.rdr.Stt;
import net.torlenix.hd3.rdr.UI;
import net.torlenix.hd3.vrs;

public class Istt {
    

    public static void Bover(int mx, int my) {
        int i = 0;
        if (vrs.DialogBox > 0) {
            //over-dialog
            for (i = 0; i < Dia.DiaMoCtr; i++) {
                if (mx >= Dia.DiaMos[i * 10]
                        && mx < Dia.DiaMos[i * 10] + Dia.DiaMos[i * 10 + 2]
                        && my >= Dia.DiaMos[i * 10 + 1]
                        && my < Dia.DiaMos[i * 10 + 1] + Dia.DiaMos[i * 10 + 3]) {
                    vrs.MouseOver = 900 + i;
                }
            }
        } else {
            //over-interface        
            for (i = 0; i < 130; i++) {
                if (UI.IElem[i].Active && UI.IElem[i].HasMO) if (UI.IElem[i].InMoArea(mx, my)) {
                    vrs.MouseOver = UI.IElem[i].MOid;
                    break;
                }
            }
        }
    }
    
    /**
     * Applies settings data, exits Settings screen if exitscreen is true
     */
    public static void ApplySettings(boolean exitscreen)
        {
        //Sound volume        
        Setts.SettVals[1] = (int)Math.floor(vrs.SndVol * 100);        
        //Music volume
        Setts.SettVals[2] = (int)Math.floor(vrs.MusVol * 100);        
        //Visual FX
        Setts.SettVals[3] = vrs.VisFX;
        
        //Info popup duration
        Setts.SettVals[10] = vrs.InfoPopupDuration;
        //Combat animation duration
        Setts.SettVals[18] = vrs.CombatAnimSpeed;
        
        //UI color
        if (vrs.UIcol != Stt.UIcolor)
            {
            // A color change rebuilds everything that depends on it: interface layouts, UI circles
            // and nebula particles. When the change is applied with the Apply button (id 1), the
            // color circle is redrawn too. Nothing is rebuilt if the color is unchanged.
            vrs.UIcol = Stt.UIcolor;
            Setts.SettVals[4] = vrs.UIcol;
            UI.GlobalPres(false); //regen interfaces
            GfxTst.GenSettings(1); //regen UI circles            
            GfxTst.NebulaGen(); //regen nebula particles
            
            //update color circle
            if (vrs.MouseOver == 1) Stt.PreRnds();
            }
        
        //Screen resolution
        if (!vrs.OnAndroid && vrs.ActResolution != Stt.ScreenRes)
            {
            //if selected resolution is available
            if (vrs.AvailResolutions[Stt.ScreenRes])
                {            
                //apply new resolution
                vrs.ActResolution = Stt.ScreenRes;
                // Reached only off Android and only when the staged index is marked available;
                // otherwise the selection snaps back to the active resolution. Setting 0 stores
                // the index.
                Setts.SettVals[0] = vrs.ActResolution;                
                
                // Index 0 is full screen at the display mode held in vrs.DPmode. Indexes 1 to 5
                // are windows that all keep a 16:10 ratio, from 800x500 up to 1600x1000.
                if (vrs.ActResolution == 0)
                    Gdx.graphics.setDisplayMode(vrs.DPmode.width,vrs.DPmode.height,true);
                if (vrs.ActResolution == 1)
                    Gdx.graphics.setDisplayMode(800,500,false);
                if (vrs.ActResolution == 2)
                    Gdx.graphics.setDisplayMode(1024,640,false);
                if (vrs.ActResolution == 3)
                    Gdx.graphics.setDisplayMode(1200,750,false);
                if (vrs.ActResolution == 4)
                    Gdx.graphics.setDisplayMode(1280,800,false);
                if (vrs.ActResolution == 5)
                    Gdx.graphics.setDisplayMode(1600,1000,false);
                }
            else Stt.ScreenRes = vrs.ActResolution; //set it back
            }
        
        //if apply-ok button is being used, exit
        if (exitscreen)
            {                
            // Settings are written only when something changed since the last save. The flag is
            // then cleared, so a later OK does not write again.
            if (Stt.SaveFlag)
                {                
                Setts.WriteSettings();
                Stt.SaveFlag = false;
                }
            
            vrs.GameStatus = 133;
            vrs.UITimer = 0;
            }
        }
    

    public static void Bclick() {
        if (vrs.DialogBox > 0) 
            //dialog menu active
        {
            //OK
            if (vrs.MouseOver == 900) vrs.DialogBox = 0;
        } 
        
        else 
            //main interface
        {
            //Apply / Defaults / OK buttons
            if (vrs.MouseOver >= 1 &&
                vrs.MouseOver <= 3)
                {
                // Apply keeps the screen open, while OK (id 3) applies and exits.
                if (vrs.MouseOver == 1) ApplySettings(false);                
                if (vrs.MouseOver == 2)
                    {
                    //set defaults
                    vrs.SndOn = true; vrs.SndVol = Setts.SettDefaults[1] * 0.01;
                    // Defaults are stored as percentages, so for example 50 becomes a volume of
                    // 0.5; both sound and music are switched on.
                    vrs.MusOn = true; vrs.MusVol = Setts.SettDefaults[2] * 0.01;
                    vrs.VisFX = Setts.SettDefaults[3];
                    vrs.InfoPopupDuration = Setts.SettDefaults[10];
                    vrs.CombatAnimSpeed = Setts.SettDefaults[18];
                    
                    // Color and resolution defaults are only staged here and take effect on Apply
                    // or OK.
                    Stt.UIcolor = Setts.SettDefaults[4];
                    Stt.ScreenRes = Setts.SettDefaults[0];
                    Stt.SaveFlag = true;
                    }
                if (vrs.MouseOver == 3) ApplySettings(true);
                }
            
            //sound volume
            if (vrs.MouseOver >= 4 &&
                vrs.MouseOver <= 24)
                {
                if (vrs.MouseOver == 4)
                    {
                    // Id 4 mutes sound. Ids 5 to 24 set the volume in steps of 0.05, so 5 gives
                    // 0.05 and 24 gives 1.0.
                    vrs.SndOn = false;
                    vrs.SndVol = 0.0;
                    }
                else
                    {
                    vrs.SndOn = true;
                    vrs.SndVol = (vrs.MouseOver - 4) * 0.05;
                    }
                
                Stt.SaveFlag = true;
                }
            
            //music volume
            if (vrs.MouseOver >= 25 &&
                vrs.MouseOver <= 45)
                {
                if (vrs.MouseOver == 25)
                    {
                    // Id 25 stops the music only if it was playing. Ids 26 to 45 map to 0.05 to
                    // 1.0 the same way as sound.
                    if (vrs.MusOn)
                        {
                        vrs.MusOn = false;
                        vrs.MusVol = 0;
                        vrs.ActVol = 0.0;
                        vrs.BkgMusic.stop();
                        }
                    }
                else
                    { 
                    if (!vrs.MusOn)
                        {
                        // Turning music back on restarts looping playback with ActVol, the level
                        // passed to the player, at 0.1, while MusVol keeps the chosen level. If
                        // music is already on, only MusVol changes.
                        vrs.MusOn = true;
                        vrs.MusVol = (vrs.MouseOver - 25) * 0.05;
                        vrs.ActVol = 0.1;
                        vrs.BkgMusic.setVolume(vrs.ActVol.floatValue());
                        vrs.BkgMusic.play();
                        vrs.BkgMusic.setLooping(true);
                        }
                    else
                        {
                        vrs.MusVol = (vrs.MouseOver - 25) * 0.05;
                        }
                    }
                
                Stt.SaveFlag = true;
                }
            
            //visual fx
            if (vrs.MouseOver >= 46 &&
                vrs.MouseOver <= 48)
                {
                // Ids 46 to 48 give visual effect levels 0 to 2.
                vrs.VisFX = vrs.MouseOver -46;
                
                Stt.SaveFlag = true;
                }
            
            //UI color
            if (vrs.MouseOver >= 49 &&
                vrs.MouseOver <= 57)
                {
                // Ids 49 to 57 stage colors 0 to 8.
                Stt.UIcolor = vrs.MouseOver - 49;
                
                Stt.SaveFlag = true;
                }
            
            //Resolution
            if (vrs.MouseOver >= 58 &&
                vrs.MouseOver <= 59)
                {
                //max available resolution
                int maxRes = 0;
                // maxRes becomes the highest available windowed index from 1 to 5, or 0 if none is
                // available; index 0 itself is not checked.
                for (int i=1;i<6;i++)
                    if (vrs.AvailResolutions[i]) maxRes = i;                            

                //change
                int currRes = Stt.ScreenRes;
                // Id 58 steps down and 59 steps up within 0 to 5, and the result is then capped at
                // maxRes. For example, from 3 with maxRes 4, two clicks on 59 give 4 and then 4
                // again.
                if (vrs.MouseOver == 58)
                    {
                    if (--currRes < 0) currRes = 0;
                    } 
                if (vrs.MouseOver == 59)
                    {
                    if (++currRes > 5) currRes = 5;
                    }
                
                //limit based on max available resolution
                if (currRes > maxRes) currRes = maxRes;
                Stt.ScreenRes = currRes;
                
                Stt.SaveFlag = true;
                }
            
            //Info popup duration
            if (vrs.MouseOver >= 60 &&
                vrs.MouseOver <= 61)
                {
                // Durations run from 10 to 50 in steps of 10, mapped to a step index from 0 to 4.
                // For example, 30 gives round(3) - 1 = 2, and id 61 raises it to 3 and stores 40.
                // A stored value outside the range is clamped first, so 75 becomes index 4, which
                // stores 50.
                int pop = (int)Math.round(vrs.InfoPopupDuration*0.1)-1;
                if (pop < 0) pop = 0;
                if (pop > 4) pop = 4;
                if (vrs.MouseOver == 60 && pop > 0) pop--;
                if (vrs.MouseOver == 61 && pop < 4) pop++;
                vrs.InfoPopupDuration = 10+pop*10;
                
                Stt.SaveFlag = true;
                }
            
            //Combat animation speed
            if (vrs.MouseOver >= 62 &&
                vrs.MouseOver <= 63)
                {
                // Animation speed runs from 5 to 20 in steps of 5, mapped to an index from 0 to 3.
                // For example, 10 gives round(2) - 1 = 1, and id 62 lowers it to 0 and stores 5.
                int anim = (int)Math.round((double)vrs.CombatAnimSpeed*0.2)-1;
                if (anim < 0) anim = 0;
                if (anim > 3) anim = 3;
                if (vrs.MouseOver == 62 && anim > 0) anim--;
                if (vrs.MouseOver == 63 && anim < 3) anim++;
                vrs.CombatAnimSpeed = 5+anim*5;
                
                Stt.SaveFlag = true;
                }
            
            //Info Popup duration/combat animation speed explanations
            if (vrs.MouseOver == 64) Dia.PreRndDia(Dia.SttPopupDuration);
            // Ids 64 and 65 only show explanation dialogs and change no setting.
            if (vrs.MouseOver == 65) Dia.PreRndDia(Dia.SttAnimSpeed);
                        
            
        }

    }
    
}

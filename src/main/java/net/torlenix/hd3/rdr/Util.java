/*
 * Logging, crash reports and pixel-level image edits, all shared through static state. Trace sends
 * a message to the platform log and appends it to the in-memory session text vrs.LogContents.
 * LogFileIni starts that text and names the session file, WriteLog rewrites the whole file from
 * it, and TraceError and LogCrash write separate error files that can embed it. File names come
 * from EpochFileName, and each write goes to local storage when vrs.OnAndroid is set and to
 * external storage otherwise. The colour helpers return results through the static arrays HSV and
 * RGB, so each result must be read before the next call, and PixOpsCol and PixOpsPos transform
 * vrs.BMD[10] in place.
 */
package net.torlenix.hd3.rdr;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import net.torlenix.hd3.vrs;

public class Util {
    /**
     * When false, PixOpsCol with a negative hue paints each pixel the flat tint colour; when true
     * it scales the tint by the pixel's luma.
     */
    public static boolean BrightnessColorization = false;

    /**
     * Output of RGBtoHSV as hue, saturation and brightness fractions; every call overwrites it.
     */
    private static float[] HSV = {0f,0f,0f};
    /**
     * Output of HSVtoRGB as red, green and blue fractions; every call overwrites it.
     */
    private static float[] RGB = {0f,0f,0f};
    /**
     * Scratch values for the two conversions, held in static fields rather than locals, so calls
     * from more than one thread share them; HSVtoRGB's parameters shadow the first three.
     */
    private static float hue = 0;
    private static float saturation = 0;
    private static float brightness = 0;
    private static int cmax = 0;
    private static int cmin = 0;
    private static float redc = 0;
    private static float greenc = 0;
    private static float bluec = 0;
    private static float rr = 0;
    private static float gg = 0;
    private static float bb = 0;
    private static float hh = 0;
    private static float ff = 0;
    private static float pp = 0;
    private static float qq = 0;
    private static float tt = 0;

    /**
     * Builds a days.hh.mm.ss stamp from the epoch clock: whole days since the epoch, then the
     * hours, minutes and seconds left in the current day, each removed in turn by subtracting what
     * was already counted. For example 90,061,000 ms gives 1 day, 1 h, 1 min and 1 s, and the text
     * 1.01.01.01. Resolution is one second, so files stamped in the same second share a name and
     * the later write replaces the earlier one.
     */
    private static String EpochFileName()
    {
        long millis = System.currentTimeMillis();
        long days = (long) TimeUnit.MILLISECONDS.toDays(millis);
        millis -= TimeUnit.DAYS.toMillis(days);
        long hours = (long) TimeUnit.MILLISECONDS.toHours(millis);
        millis -= TimeUnit.HOURS.toMillis(hours);
        long minutes = (long) TimeUnit.MILLISECONDS.toMinutes(millis);
        millis -= TimeUnit.MINUTES.toMillis(minutes);
        long seconds = (long) TimeUnit.MILLISECONDS.toSeconds(millis);

        // Days stay unpadded; hours, minutes and seconds are zero-padded to two digits.
        String tim = "" + days + ".";
        if ( hours < 10 ) { tim += "0" + hours + "."; }
        else { tim += hours + "."; }
        if ( minutes < 10 ) { tim += "0" + minutes + "."; }
        else { tim += minutes + "."; }
        if ( seconds < 10 ) { tim += "0" + seconds; }
        else { tim += seconds; }
        return tim; 
    }
    
    /**
     * Starts a session. It fixes vrs.LogFileName, which WriteLog later reuses, so this must run
     * first. It also replaces any earlier vrs.LogContents with a header that holds both the epoch
     * stamp and the local wall-clock time.
     */
    public static void LogFileIni()
    {
        String tim = EpochFileName();
        
        if ( vrs.OnAndroid ) { vrs.LogFileName = "data/logs/log_" + tim + ".txt"; }
        else { vrs.LogFileName = "NULLLsaves/HD3/logs/log_" + tim + ".txt"; }
        
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf;
        // The quoted comma is a literal placed between the date and the time.
        sdf = new SimpleDateFormat("yyyy.MM.dd ',' HH:mm:ss");
        String sysTime = sdf.format(cal.getTime());        

        vrs.LogContents = "Starting session log (Etime : " + tim + ", Stime : " + sysTime + ")\n";
        
        // The file is created only when vrs.LogTraces is set, and the false argument overwrites
        // rather than appends. A failed write is reported through TraceError without the log
        // contents.
        if ( vrs.LogTraces )
        {
            if ( vrs.OnAndroid )
            {
                try
                {
                    FileHandle file = Gdx.files.local( vrs.LogFileName );
                    file.writeString( vrs.LogContents, false );
                }
                catch ( GdxRuntimeException e ) { Util.TraceError("LogFileIni ", "can't write to file, error = " + e, false);  }
            }
            else
            {
                try
                {
                    FileHandle file = Gdx.files.external( vrs.LogFileName );
                    file.writeString( vrs.LogContents, false );
                }
                catch ( GdxRuntimeException e ) { Util.TraceError("LogFileIni ", "can't write to file, error = " + e, false);  }
            }
        }        
    }
    
    /**
     * Reports an error in two ways. When vrs.LogErrors is set, it writes a fresh error file
     * holding the message and, if LogNeeded, the session text so far. It then always passes the
     * message to Trace. Because Trace runs last, the embedded session text does not yet contain
     * this message. A failed error-file write goes to Trace rather than back here, so failures
     * cannot recurse.
     */
    public static void TraceError(String datA, String datB, boolean LogNeeded)    {
        
        if ( vrs.LogErrors )
        {
            String tim = EpochFileName();
            
            String filename = "";
            if ( vrs.OnAndroid ) { filename = "data/logs/error_" + tim + ".txt"; }
            else { filename = "NULLLsaves/HD3/logs/error_" + tim + ".txt"; }

            String dat = datA + ": " + datB;
            if ( LogNeeded ) { dat += "\n\nlog contents :\n\n" + vrs.LogContents; }
            if ( vrs.OnAndroid ) {
                try
                {
                    FileHandle file = Gdx.files.local(filename);
                    file.writeString(dat, false);
                }
                catch ( GdxRuntimeException e ) { Util.Trace("error trying to write error log ", "" + e);  }    
            }
            else
            {
                try
                {
                    FileHandle file = Gdx.files.external(filename);
                    file.writeString(dat, false);
                }
                catch ( GdxRuntimeException e ) { Util.Trace("error trying to write error log ", "" + e);  }                
            }
        }        
        
        Trace(datA, datB);  

    }
    
    /**
     * Every traced line lands in vrs.LogContents, which only grows until LogFileIni resets it;
     * nothing reaches disk until WriteLog, LogFileIni or an error file copies it.
     */
    public static void Trace(String datA, String datB)
    {
        Gdx.app.log(datA, datB);
        vrs.LogContents += "\n" + datA + ": " + datB;        
    }

    /**
     * Rewrites the session file with the whole accumulated text instead of appending, so it can be
     * called repeatedly. It relies on LogFileIni having set vrs.LogFileName. Failures go to
     * TraceError, whose own failures stop at Trace.
     */
    public static void WriteLog() {
        if ( vrs.LogTraces )
        {
            if ( vrs.OnAndroid )
            {
                try
                {
                    FileHandle file = Gdx.files.local( vrs.LogFileName );
                    file.writeString( vrs.LogContents, false );
                }
                catch ( GdxRuntimeException e ) { Util.TraceError("LogFileIni ", "can't write to file, error = " + e, false);  }
            }
            else
            {
                try
                {
                    FileHandle file = Gdx.files.external( vrs.LogFileName );
                    file.writeString( vrs.LogContents, false );
                }
                catch ( GdxRuntimeException e ) { Util.TraceError("LogFileIni ", "can't write to file, error = " + e, false);  }
            }
        }          
    }
    
    /**
     * Writes a crash report whether or not vrs.LogErrors is set. The report holds a header chosen
     * by src, a fixed build and contact note, the given stack text and the session log. Each src
     * value from 0 to 9 names a call site; any other value leaves only the bare prefix.
     */
    public static void LogCrash(int src, String Stack)
    {
        
        String tim = EpochFileName();
        
        String filename = "";
        if ( vrs.OnAndroid ) { filename = "data/logs/error_" + tim + ".txt"; }
        else { filename = "NULLLsaves/HD3/logs/error_" + tim + ".txt"; }
        
        String write = "Exception at : ";
        // src 0 also indexes vrs.Plrs by vrs.ActPlr, so that array and index must be valid
        // whenever a crash is logged with this code.
        if ( src == 0 ) { write += "CmbFnc.MainPhase()"   
                + "\nAI current card = " + vrs.LogAIcrrCard + " (step:" + vrs.Plrs[vrs.ActPlr].AIcardstep + ") -- static card = " + vrs.LogAIstatic; }
        if ( src == 1 ) { write += "Proc.CardEntryAbilProc()" 
                + "\nactive plr = " + vrs.ActPlr; }
        if ( src == 2 ) { write += "Proc.CardAutoAbilProc()" 
                + "\nactive plr = " + vrs.ActPlr; }
        if ( src == 3 ) { write += "Proc.CardActionAbilProc()" 
                + "\nactive plr = " + vrs.ActPlr; }
        if ( src == 4 ) { write += "Proc.CardActiAbilProc()" 
                + "\nactive plr = " + vrs.ActPlr; }
        if ( src == 5 ) { write += "PreRnds.AndrResume()"; } 
        if ( src == 6 ) { write += "PreRnds.DisposeAll()"; } 
        if ( src == 7 ) { write += "CmbFnc.GameOverProc()"; } 
        if ( src == 8 ) { write += "Proc.CardExitAbilProc()" 
                + "\nactive plr = " + vrs.ActPlr; }
        if ( src == 9 ) { write += "Ievt play button"; }
        
        write += "\n\nGameversion = " + "3.13.010 'More cards'";
        
        write += "\n\nThis error log was generated automatically, you can email it to support@games.example\n\n";
        
        write += Stack;

        write += "\n\nCurrent log contents : \n\n" + vrs.LogContents ;
        if ( vrs.OnAndroid ) {
            try
            {
                FileHandle file = Gdx.files.local(filename);
                file.writeString( write, false);
            }
            catch ( GdxRuntimeException e ) { Util.Trace("error trying to write error log ", "" + e );  }         
        }
        else
        {
            try
            {
                FileHandle file = Gdx.files.external(filename);
                file.writeString( write, false);
            }
            catch ( GdxRuntimeException e ) { Util.Trace("error trying to write error log ", "" + e );  }               
        }
    }

    /**
     * Redraws the frame-rate overlay in vrs.BMD[19]. The text for vrs.FPSActStr is rendered, a
     * half-transparent black band is laid down, the image in vrs.BMD[4] is drawn over the band,
     * and the result is pushed to the texture.
     */
    public static void FPStext()
    {            
        Txt.RenderText( vrs.FPSActStr, Txt.FpsString_TF, 0f,0f,1020f,40f, false, false );

        // With blending off, the fill stores the 0.5 alpha as given instead of mixing it with the
        // old pixels, so repeated calls never darken the band. Blending is switched back on so the
        // copied image composites over the band.
        Pixmap.setBlending(Pixmap.Blending.None);
        vrs.BMD[19].Pmap.setColor(0,0,0,0.5f);
        vrs.BMD[19].Pmap.fillRectangle(0, 0, 900, 36);
        Pixmap.setBlending(Pixmap.Blending.SourceOver);                
        // Copies a 1020 by 37 region from the top-left of BMD[4] to offset (5,1).
        vrs.BMD[19].Pmap.drawPixmap( vrs.BMD[4].Pmap, 5,1,0,0,1020,37 );
        vrs.BMD[19].DrawToTxtr();

        // Records which text is now on screen.
        vrs.FPSRndStr = vrs.FPSActStr;          
    }
    
    /**
     * Takes 0-255 channels and stores hue, saturation and brightness as fractions in HSV. Hue is
     * first found on a 0-6 scale from the dominant channel and then divided by 6. For (0,0,255),
     * blue is the maximum, redc and greenc are 1 and bluec is 0, so hue = 4 + 1 - 1 = 4 and HSV[0]
     * is about 0.667.
     */
    public static void RGBtoHSV(int r, int g, int b) {
        hue = 0;
        saturation = 0;
        brightness = 0;

        cmax = (r > g) ? r : g;
        if (b > cmax) { cmax = b; }
        cmin = (r < g) ? r : g;
        if (b < cmin) { cmin = b; }

        brightness = ((float) cmax) / 255f;
        // Black has cmax 0, so saturation is set to 0 instead of dividing by zero; any grey also
        // ends with saturation 0 and hue 0.
        if (cmax != 0) { saturation = ((float) (cmax - cmin)) / ((float) cmax); }
        else { saturation = 0; }
        if (saturation == 0) { hue = 0; }
        else {
          redc = ((float) (cmax - r)) / ((float) (cmax - cmin));
          greenc = ((float) (cmax - g)) / ((float) (cmax - cmin));
          bluec = ((float) (cmax - b)) / ((float) (cmax - cmin));

          if (r == cmax) { hue = bluec - greenc; }
          else if (g == cmax) { hue = 2.0f + redc - bluec; }
          else { hue = 4.0f + greenc - redc; }
          hue = hue / 6.0f;
          // A red-dominant colour leaning to blue gives a negative value, which is wrapped into
          // [0,1). For (255,0,128), bluec is about 0.498 and greenc is 1, so hue = -0.502 / 6 + 1,
          // about 0.916.
          if (hue < 0) { hue = hue + 1.0f; }
        }

        HSV[0] = hue;
        HSV[1] = saturation;
        HSV[2] = brightness;
    }
    
    /**
     * Inverse of RGBtoHSV, storing fractions in RGB. Only the fractional part of hue counts, so
     * 1.0 and 0.0 both mean red; hh picks one of six sectors and ff is the position inside it. For
     * hue 0.5, saturation 1 and brightness 1, hh is 3, ff 0, pp 0 and qq 1, so case 3 yields 0.5,
     * 255.5 and 255.5, which is cyan.
     */
    public static void HSVtoRGB(float hue, float saturation, float brightness) {

        rr = 0;
        gg = 0;
        bb = 0;
        // Zero saturation gives grey at the brightness level, whatever the hue.
        if (saturation == 0) {
            rr = brightness * 255.0f + 0.5f;
            gg = brightness * 255.0f + 0.5f;
            bb = brightness * 255.0f + 0.5f;
        } else {
            hh = (hue - (float) Math.floor(hue)) * 6.0f;
            ff = hh - (float) Math.floor(hh);
            pp = brightness * (1.0f - saturation);
            qq = brightness * (1.0f - saturation * ff);
            tt = brightness * (1.0f - saturation * (1.0f - ff));
            switch((int) hh) {
              case 0:
                  rr = brightness * 255.0f + 0.5f;
                  gg = tt * 255.0f + 0.5f;
                  bb = pp * 255.0f + 0.5f;
                  break;
              case 1:
                  rr = qq * 255.0f + 0.5f;
                  gg = brightness * 255.0f + 0.5f;
                  bb = pp * 255.0f + 0.5f;
                  break;
              case 2:
                  rr = pp * 255.0f + 0.5f;
                  gg = brightness * 255.0f + 0.5f;
                  bb = tt * 255.0f + 0.5f;
                  break;
              case 3:
                  rr = pp * 255.0f + 0.5f;
                  gg = qq * 255.0f + 0.5f;
                  bb = brightness * 255.0f + 0.5f;
                  break;
              case 4:
                  rr = tt * 255.0f + 0.5f;
                  gg = pp * 255.0f + 0.5f;
                  bb = brightness * 255.0f + 0.5f;
                  break;
              case 5:
                  rr = brightness * 255.0f + 0.5f;
                  gg = pp * 255.0f + 0.5f;
                  bb = qq * 255.0f + 0.5f;
                  break;        
            }       

        }
        // The +0.5 added above stays in, so a full channel comes out as 255.5/255, about 1.002.
        RGB[0] = rr / 255.0f;
        RGB[1] = gg / 255.0f;
        RGB[2] = bb / 255.0f;

    }
    
    /**
     * Recolours a w by h image held at the top-left of vrs.BMD[10], which must be at least 2w wide
     * because its right-hand strip holds a copy of the source. A positive hue in degrees replaces
     * every pixel's hue, a negative hue tints with clrz, and zero keeps colours. alpha and bright
     * are percentages, and 100 leaves that channel alone.
     */
    public static void PixOpsCol(int hue, int alpha, int bright, int w, int h, Color clrz)
    {
        
        vrs.BMD[10].Pmap.setColor( Color.CLEAR );
        // With blending off, each fill and drawPixel replaces the destination, alpha included. The
        // strip at x = w is cleared, the image is copied there, and then the original area is
        // cleared so the loop writes every pixel afresh.
        Pixmap.setBlending(Pixmap.Blending.None);
        vrs.BMD[10].Pmap.fillRectangle(w, 0, w, h);
        vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[10].Pmap, w, 0, 0, 0,w, h); 
        vrs.BMD[10].Pmap.fillRectangle(0, 0, w, h);
        Color col = new Color(0,0,0,0);
        
        int i = 0;
        float Luma = 0, HueRad = 0;
        HueRad = ((float)hue * 0.017453292f);

        float[] M4 = {1,1,1,1,1,1,1,1,1};
        for ( i = 0; i <= 8; i++ ) {
            M4[i] = vrs.M1[i] + vrs.M2[i] * (float)Math.cos( HueRad) + vrs.M3[i] * (float)Math.sin( HueRad);
        }

        float alp = (float)alpha/100f, bri = (float)bright/100f, val = 0;
        // Degrees become a fraction clamped to [0,1]. 120 gives 0.333, and anything at or above
        // 360 gives 1, which HSVtoRGB wraps to red.
        float HueFloat = (float)hue / 360f;
        if ( HueFloat > 1 ) { HueFloat = 1; } if ( HueFloat < 0 ) { HueFloat = 0; }
        for( int c=0; c < w; c++ )
        {
            for( int r=0; r < h; r++ )
            {
                // Reads from the copy at c + w and writes back to (c, r), so no source pixel is
                // overwritten before it is read.
                Color.rgba8888ToColor(col, vrs.BMD[10].Pmap.getPixel(c + w,r));
                if ( hue > 0 ) {
                    // Channels are truncated to 0-255 before conversion. Grey pixels have
                    // saturation 0, so they stay grey whatever the target hue.
                    RGBtoHSV( (int)(col.r * 255), (int)(col.g * 255), (int)(col.b * 255) );
                    HSVtoRGB( HueFloat, HSV[1], HSV[2] );
                    col.r = RGB[0];
                    col.g = RGB[1];
                    col.b = RGB[2];
                }
                else if ( hue < 0 ) {
                    //total rgb conversion
                    if ( !BrightnessColorization ) {
                        col.r = clrz.r;
                        col.g = clrz.g;
                        col.b = clrz.b;
                    }
                    else {
                    //luma-weighted colorization
                        Luma = col.r * 0.299f + col.g * 0.587f + col.b * 0.114f;
                        // The luma weights sum to 1, so a white pixel takes the full tint and
                        // black stays black.
                        col.r = clrz.r * Luma;
                        col.g = clrz.g * Luma;
                        col.b = clrz.b * Luma;
                    }

                    
                }
                // An alpha of 50 halves each pixel's existing alpha.
                if ( alpha != 100 ) { col.a *= alp;  }
                // A bright of 150 multiplies each channel by 1.5 and caps it at 1; values below
                // 100 only darken.
                if ( bright != 100 )
                {
                    val = col.r * bri; if ( val > 1 ) { val = 1; }; col.r = val;
                    val = col.g * bri; if ( val > 1 ) { val = 1; }; col.g = val;
                    val = col.b * bri; if ( val > 1 ) { val = 1; }; col.b = val;
                }
                vrs.BMD[10].Pmap.setColor(col);
                vrs.BMD[10].Pmap.drawPixel(c,r);
            }
        }
    }
    
    //position functions

    public static void PixOpsPos( int rot, boolean flipHorz, boolean flipVert, int w, int h )
    {
        
        // Mirrors the w by h image at the top-left of vrs.BMD[10] with the same staging as
        // PixOpsCol: copy it to the strip at x = w, clear the original area, then write each
        // source pixel to its new place.
        vrs.BMD[10].Pmap.setColor( Color.CLEAR );
        Pixmap.setBlending(Pixmap.Blending.None);
        vrs.BMD[10].Pmap.fillRectangle(w, 0, w, h);
        vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[10].Pmap, w, 0, 0, 0,w, h); 
        vrs.BMD[10].Pmap.fillRectangle(0, 0, w, h);
        Color col = new Color(0,0,0,0); int x = 0, y = 0;
        
        for( int c=0; c < w; c++ )
        {
            for( int r=0; r < h; r++ )
            {
                Color.rgba8888ToColor(col, vrs.BMD[10].Pmap.getPixel(c + w,r));
                x = c; y = r;
                // Each flip maps index i to size - i - 1; with w = 4, column 0 goes to 3 and
                // column 3 to 0. Setting both flips turns the image through 180 degrees.
                if ( flipVert ) { y = h - r - 1 ; }
                if ( flipHorz ) { x = w - c - 1 ; }
                vrs.BMD[10].Pmap.setColor(col);
                vrs.BMD[10].Pmap.drawPixel(x,y);
            }
        }        
    }
    
}

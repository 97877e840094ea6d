/*
 * Builds and draws the loading screen and main menu. LdrMnuPres composes an atlas in the pixmap of
 * vrs.BMD[100]. It takes pieces of BMD[0], text rendered through Txt, and pieces tinted in the
 * scratch bitmap BMD[10], then pushes the result to BMD[100]'s texture. LdrMnuRT draws each frame
 * from that texture and from BMD[0] by fixed atlas coordinates, so the rectangles written in one
 * method and read in the other must stay in step. What LdrMnuRT shows is chosen by vrs.GameStatus
 * and vrs.UITimer: a fading loader, swirl layers, staged menu items, hover glows and an optional
 * dialog layer, with swirl timing kept in static fields that a full LdrMnuPres build resets.
 */
package net.torlenix.hd3.rdr;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Blending;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import net.torlenix.hd3.io.Vcheck;
import net.torlenix.hd3.vrs;

public class Ldr {
    
    /**
     * Eight x,y pairs, one per engine icon, measured from the top of a 1000-high screen; the draw
     * calls flip them to y-up with 1000 - y - height.
     */
    public static int[] MenuEngIcons = { 822,331, 897,406, 897,522, 822,597, 706,597, 631,522, 631,406, 706,331 };
    /**
     * Triples of x, y-from-top and width for the eight menu entries; LdrMnuRT reads them when
     * MouseOver is 1 to 8 to place and size the hover glow.
     */
    public static int[] MenuEntries = { 260,302,310, 260,414,276, 260,526,276, 260,638,339, 1078,302,262, 1102,414,238, 1056,526,284, 1032,638,308 };
    /**
     * Triples of srcX, srcY and srcW in BMD[100], one per menu entry, pointing at the glow strips
     * assembled at the end of LdrMnuPres; every strip is 51 pixels high.
     */
    private static int[] MenuGlows = { 766,70,159, 927,70,142, 927,70,142, 766,70,159, 1202,70,135, 1074,70,124, 927,70,142, 766,70,159 };
    
    /**
     * Sixteen x,y pairs: the first eight give the left bracket of each entry and the last eight,
     * read at index + 16, give the matching right bracket.
     */
    private static int[] Brackets = { 259,639, 259,527, 259,415, 259,303, 1077,639, 1101,527, 1055,415, 1031,303,
        541,639, 507,527, 507,415, 570,303, 1311,639, 1311,527, 1311,415, 1311,303 };
    
    /**
     * Index of the tinted swirl tile shown last frame; -1 forces the next frame to treat its tile
     * as new and restart SwirlRot.
     */
    private static int LastSwirl = -1;
    /**
     * Extra spin multiplier for the main swirl: set to 1 when the tile changes and multiplied by
     * 1.02 on each frame the tile stays the same.
     */
    private static float SwirlRot = 0f;
    
    /**
     * Number of extra swirl slots; each FX_ array below holds one value per slot.
     */
    private static int FX_ctr = 6;
    /**
     * Per slot, a negative value is the wait left before the slot starts and a positive value is
     * the lifetime left while it is shown.
     */
    private static float[] FX_swirlTim = new float[FX_ctr];
    private static float[] FX_swirlScl = new float[FX_ctr];
    private static float[] FX_swirlRot = new float[FX_ctr];
    private static float[] FX_swirlMod = new float[FX_ctr];
    private static float[] FX_swirlSrt = new float[FX_ctr];
    private static float[] FX_swirlGrw = new float[FX_ctr];
    private static float[] FX_swirlOpc = new float[FX_ctr];
    
    
    
    
    
    /**
     * Passing Update true with Loader false rebuilds only the pieces tinted with
     * vrs.RaceCols[vrs.UIcol] over the existing atlas. A full build is done whenever Update is
     * false, and also whenever Loader is set.
     */
    public static void LdrMnuPres(boolean Loader, boolean Update) 
    {
        // A loader build always implies a full build, so the atlas is set up and cleared before
        // the loading text is drawn.
        if (Update && Loader) Update = false;
        int ii;
        
        if (!Update) {
            // A full build resets the swirl state, so each slot waits 400 to 800 time units before
            // its first appearance.
            LastSwirl = -1;
            for (int i = 0; i < FX_ctr; i++) {
                FX_swirlTim[i] = -(float)(400 + Math.random() * 400);
            }
            // BMD[100] is set up and cleared only on a full build; the update path draws over the
            // pixels already there.
            vrs.BMD[100].Initer(0, 2048, 512, 2048, 512, true, true);
            vrs.BMD[100].ClearPixmap(0, 0, vrs.BMD[100].Pw, vrs.BMD[100].Ph);
        }
        
        if (Loader) {
            Pixmap.setBlending(Blending.None);
            Txt.SetTextFormat(Txt.Dialog_TF);
            Txt.TF_align = 1;
            Txt.TF_charSpace = 0;
            Txt.TF_spaceSize = 6;
            Txt.TF_wordWrap = false;
            
            String[] txt = { "loading assets", "processing savegame", "prerendering", "wrapping up" };
            for (ii = 0; ii < 4; ii++) {
                // Each pass renders one loading phase; the copy below then reads the rendered line
                // from the top-left 400x40 of BMD[4] into row ii*40 of column 0, which LdrMnuRT
                // selects with vrs.LoadText.
                Txt.RenderText("<fs18>" + txt[ii], -1, 0, 0, 400, 50, true, false);

                // The first copy overwrites the destination with the source pixels, transparency
                // included. The second composites the same pixels over that result, which raises
                // the alpha of partly transparent edge pixels.
                Pixmap.setBlending(Blending.None);
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, ii * 40, 0,0, 400, 40);
                Pixmap.setBlending(Blending.SourceOver);
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, ii * 40, 0,0, 400, 40);
            }
        
            // Two end caps at x 806 and 1376, with a black fill of 550x58 between them, form the
            // bar frame that LdrMnuRT draws from 804,4.
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 806,6, 836,1836, 20,58);
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 1376,6, 984,1836, 20,58);
            vrs.BMD[100].Pmap.setColor(Color.BLACK);
            vrs.BMD[100].Pmap.fillRectangle(826,6, 550,58);
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 714,44, 224,806, 22,70);
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 740,44, 246,806, 22,70);
            
            // BMD[10] serves as scratch: a region is cleared, a piece is copied in from BMD[0],
            // Util.PixOpsCol is run over it with the UI colour, and the result is copied into
            // BMD[100]. The same pattern repeats below.
            vrs.BMD[10].ClearPixmap(0,0, 24,46);
            vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[0].Pmap, 0,0, 196,806, 24,46);
            Util.PixOpsCol(-1, 100, 100, 24, 46, vrs.RaceCols[vrs.UIcol]);
            Pixmap.setBlending(Blending.SourceOver);
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[10].Pmap, 718,56, 0,0, 12,46);
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[10].Pmap, 746,56, 12,0, 12,46);
            
            Pixmap.setBlending(Blending.SourceOver);
            // The eight 84-wide segments step by only 74, so with SourceOver each overlaps its
            // neighbour. The strip spans 7*74 + 84 = 602 pixels from x 404, which is the 602 used
            // for the progress width in LdrMnuRT.
            for (ii = 0; ii < 8; ii++) {
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 404 + ii * 74,168, 4 + ii * 84,550, 84,64);
            }
            Pixmap.setBlending(Blending.None);
            // Fill segments are copied with Blending.None into the second bar row at y 238, which
            // LdrMnuRT draws over the first row at the same width.
            for (ii = 0; ii < 8; ii++) {
                vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 409 + ii * 74,238, 9 + ii * 84,614, 74,64);
            }
        }
        
        // The bottom bar depends on the UI colour, so it is redrawn on both full and update
        // builds.
        vrs.BMD[10].ClearPixmap(0,0, 720,38);
        vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[0].Pmap, 0,0, 4,930, 720,38);
        Util.PixOpsCol(-1, 100, 100, 720, 38, vrs.RaceCols[vrs.UIcol]);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[10].Pmap, 4,324, 0,0, 720,38);
        
        if (!Update) {
            Txt.TF_align = 1;
            Txt.TF_charSpace = 0;
            Txt.TF_spaceSize = 10;
            Txt.TF_wordWrap = false;

            //Version
            String Version = "<fs18>HD 3.13.010 'More cards'";

            // The version line goes into the 400x40 cell at 400,0 using the same
            // overwrite-then-composite copy as the loading text.
            Txt.RenderText(Version, -1, 0,0, 400,40, true, false);

            Pixmap.setBlending(Blending.None);
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 400, 0, 0,0, 400, 40);
            Pixmap.setBlending(Blending.SourceOver);
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 400, 0, 0,0, 400, 40);
        }
        
        
        
        // The 240x120 tinted piece is split into two 120x120 halves at 404,44 and 528,44; the menu
        // buttons use them as hover highlights.
        vrs.BMD[10].ClearPixmap(0,0, 240,120);
        vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[0].Pmap, 0,0, 1762,208, 240,120);
        Util.PixOpsCol(-1, 100, 100, 240, 120, vrs.RaceCols[vrs.UIcol]);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[10].Pmap, 404,44, 0,0, 120,120);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[10].Pmap, 528,44, 120,0, 120,120);
        
        // The source holds two 10-pixel rows. For each row, the left 121 columns, the middle
        // columns from 25 and the right 121 columns are laid side by side, giving lines from x 6
        // to 502 at y 368 and 386.
        vrs.BMD[10].ClearPixmap(0,0, 300,20);
        vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[0].Pmap, 0,0, 1378,164, 300,20);
        Util.PixOpsCol(-1, 100, 100, 300, 20, vrs.RaceCols[vrs.UIcol]);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[10].Pmap, 6,368, 0,0, 121,10);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[10].Pmap, 6,386, 0,10, 121,10);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[10].Pmap, 381,368, 179,0, 121,10);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[10].Pmap, 381,386, 179,10, 121,10);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[10].Pmap, 127,368, 25,0, 254,10);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[10].Pmap, 127,386, 25,10, 254,10);
        
        vrs.BMD[10].ClearPixmap(0,0, 58,58);
        vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[0].Pmap, 0,0, 816,1986, 58,58);
        Util.PixOpsCol(-1, 100, 100, 58, 58, vrs.RaceCols[vrs.UIcol]);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[10].Pmap, 652,44, 0,0, 58,58);
        
        // The two 10-pixel rows are placed 60 apart, at y 2 and 62, in a 30x74 area. LdrMnuRT
        // stretches the column at x 1412 of the copy horizontally across the bar.
        vrs.BMD[10].ClearPixmap(0,0, 30,74);
        for (ii = 0; ii < 2; ii++) {
            vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[0].Pmap, 0,2 + 60 * ii, 816,1812 + ii * 10, 30,10);
        }
        Util.PixOpsCol(-1, 100, 100, 30, 74, vrs.RaceCols[vrs.UIcol]);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[10].Pmap, 1402,4, 0,0, 30,74);
        
        if (!Update) {
            // The 756-wide piece and the two 128x52 pieces beside it make the 884x104 header that
            // LdrMnuRT draws from 4,402.
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 4,402, 4,294, 756,104);
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 760,402, 44,234, 128,52);
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 760,454, 176,234, 128,52);

            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 652,108, 1521,407, 31,31);

            // Eight copies of one swirl tile, each tinted with its own vrs.RaceCols entry, fill a
            // 4-by-2 grid of 180-pixel cells starting at 1026,138. For example, ii = 5 lands at x
            // 1206, y 318.
            for (ii = 0; ii < 8; ii++) {
                vrs.BMD[10].ClearPixmap(0,0, 160,160);
                vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[0].Pmap, 0,0, 1592,1008, 160,160);
                Util.PixOpsCol(-1, 100, 100, 160, 160, vrs.RaceCols[ii]);
                if (ii < 4) vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[10].Pmap, 1026 + ii * 180,138, 0,0, 160,160);
                else vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[10].Pmap, 1026 + (ii - 4) * 180,318, 0,0, 160,160);
            }

            // This untinted copy at 1746,138 is the tile used by the extra swirl slots.
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[0].Pmap, 1746,138, 1592,1008, 160,160);
        }
        
        // The 124-wide glow at 1074,70 is built from the left 62 and right 62 columns of a
        // 107-wide tinted piece, so the middle columns appear twice.
        vrs.BMD[10].ClearPixmap(0,0, 107,51);
        vrs.BMD[10].Pmap.drawPixmap(vrs.BMD[0].Pmap, 2,2, 880,1986, 103,47);
        Util.PixOpsCol(-1, 100, 100, 107, 51, vrs.RaceCols[vrs.UIcol]);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[10].Pmap, 1074,70, 0,0, 62,51);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[10].Pmap, 1136,70, 45,0, 62,51);
        // Each wider glow is copied out of the previous one inside BMD[100], so these copies must
        // keep their order: 135 wide at 1202, then 142 at 928, then 159 at 766, matching the
        // widths in MenuGlows.
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[100].Pmap, 1202,70, 1074,70, 68,51);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[100].Pmap, 1270,70, 1131,70, 67,51);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[100].Pmap, 928,70, 1202,70, 71,51);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[100].Pmap, 999,70, 1266,70, 71,51);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[100].Pmap, 766,70, 928,70, 80,51);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[100].Pmap, 846,70, 991,70, 79,51);
        
        
        // Pixmap changes only reach the texture LdrMnuRT draws from through this call.
        vrs.BMD[100].DrawToTxtr();
    }
    
    
    
    
    
    
    
    
    /**
     * Drawing runs in layers from back to front, each gated by GameStatus or UITimer, with y
     * flipped against a 1000-high screen. Every block that changes the batch colour sets it back
     * to opaque white before leaving.
     */
    public static void LdrMnuRT(SpriteBatch batch, boolean Loader)
    {
        int i = 0;
        float alpha = 1f;
                
        // The 884x104 header is drawn in every state.
        batch.draw(vrs.BMD[100].Txtr, 358,830, 4,402, 884,104);
        
        // The loader shows through status 23 and for the first 600 UITimer units of status 24.
        if (vrs.GameStatus <= 23 || (vrs.GameStatus == 24 && vrs.UITimer < 600)) {
            if (vrs.GameStatus != 23) {
                // For any status other than 23 the loader fades with UITimer; for example, UITimer
                // 150 gives alpha 0.75, and 600 gives 0.
                alpha = (float)(600d - vrs.UITimer) / 600f;
                batch.setColor(1, 1, 1, alpha);
            }
            else alpha = 1f;

            batch.draw(vrs.BMD[0].Txtr, 644,164, 894,2, 312,84);

            batch.draw(vrs.BMD[100].Txtr, 600,144, 0,vrs.LoadText * 40, 400,40);
            
            batch.setColor(1,1,1, alpha * 0.5f);
            batch.draw(vrs.BMD[0].Txtr, 475,73, 650,70, 4,1544, 325,35, false, false);
            batch.draw(vrs.BMD[100].Txtr, 475,71, 650,74, 1412,4, 10,74, false, false);
            batch.setColor(1,1,1, alpha);
            batch.draw(vrs.BMD[100].Txtr, 462,72, 713,43, 24,72);
            batch.draw(vrs.BMD[100].Txtr, 1114,72, 739,43, 24,72);
            
            batch.setColor(1,1,1, alpha * 0.5f);
            batch.draw(vrs.BMD[100].Txtr, 503,77, 804,4, 594,62);
            batch.setColor(1,1,1, alpha);
            batch.draw(vrs.BMD[100].Txtr, 503,78, 651,43, 30,60);
            batch.draw(vrs.BMD[100].Txtr, 1067,78, 681,43, 30,60);
            
            // Progress width scales LoadStatus into the 602-pixel bar; for example, MaxLoadStatus
            // 10 with LoadStatus 5 gives 301 pixels.
            i = Math.round((602f/vrs.MaxLoadStatus) * vrs.LoadStatus);
            batch.draw(vrs.BMD[100].Txtr, 499,76, 404,168, i,64);
            batch.draw(vrs.BMD[100].Txtr, 499,76, 404,238, i,64);
            
            // At status 23 the colour was last set with alpha 1, so only the fading case needs the
            // reset.
            if (vrs.GameStatus != 23) batch.setColor(1,1,1, 1);
        }
        
        if (vrs.GameStatus >= 24) {
            // One full turn per 128000 units of AnimTimer.
            float rot = (float)(vrs.AnimTimer % 128000 / 128000f * 360);
            final float Valpha;
            if (vrs.GameStatus == 24) {
                // At status 24 the swirls fade in quadratically; UITimer 750 gives Valpha 0.5 and
                // alpha 0.25, which is the steady value used in later states.
                Valpha = (float)(vrs.UITimer / 750d) * 0.5f;
                alpha = Valpha * Valpha;
            }
            else alpha = 0.25f;
            
            batch.setColor(1,1,1, alpha * 0.1f);
            // Four layers of the same 288x288 source are centred on 800,500 at sizes 360, 288, 200
            // and 144. They spin at 1, 2, 4 and 6 times the base rate; the last three share alpha
            // * 0.4.
            batch.draw(vrs.BMD[0].Txtr, 620,320, 180,180, 360,360, 1,1, -rot, 1756,880,288,288, false,false);
            
            batch.setColor(1,1,1, alpha * 0.4f);          
            batch.draw(vrs.BMD[0].Txtr, 656,356, 144,144, 288,288, 1,1, -rot * 2, 1756,880,288,288, false,false);
            
            batch.draw(vrs.BMD[0].Txtr, 700,400, 100,100, 200,200, 1,1, -rot * 4, 1756,880,288,288, false,false);
            
            batch.draw(vrs.BMD[0].Txtr, 728,428, 72,72, 144,144, 1,1, -rot * 6, 1756,880,288,288, false,false);
            
            
            
            
            
            
            for (i = 0; i < FX_ctr; i++) {
                // A waiting slot counts up by TimePassed. On the frame it reaches zero it only
                // gets a new lifetime of 1250 to 2250 and is not drawn until the next frame.
                if (FX_swirlTim[i] < 0) {
                    FX_swirlTim[i] += vrs.TimePassed;
                    if (FX_swirlTim[i] >= 0) {
                        FX_swirlTim[i] = (float)(1250 + Math.random() * 1000);
                        // Scale is proportional to lifetime, from about 0.94 to 1.69, while
                        // FX_swirlMod = 2000 / lifetime makes shorter-lived swirls spin faster.
                        FX_swirlScl[i] = 1.5f * FX_swirlTim[i] / 2000f;
                        FX_swirlRot[i] = (float)(Math.random() * 360);
                        FX_swirlMod[i] = 1f / FX_swirlTim[i] * 2000f;
                        FX_swirlSrt[i] = FX_swirlTim[i];
                        FX_swirlGrw[i] = 1f;
                        FX_swirlOpc[i] = 0.3f + (float)(Math.random() * 0.35);
                    }
                }
                else {
                    FX_swirlTim[i] -= vrs.TimePassed;
                    if (FX_swirlTim[i] >= 0) {
                        // Alpha rises from 0 to 1 over the first half of the lifetime and falls
                        // back to 0 over the second. For example, with a start of 2000 and 1500
                        // left, alpha is 2 - 1500/1000 = 0.5.
                        if (FX_swirlTim[i] > FX_swirlSrt[i] * 0.5f) {
                            alpha = 2 - (FX_swirlTim[i] / (FX_swirlSrt[i] * 0.5f));
                        }
                        else {
                            alpha = (FX_swirlTim[i] / (FX_swirlSrt[i] * 0.5f));
                        }
                        
                        batch.setColor(1,1,1, alpha * 0.5f * FX_swirlOpc[i]);
                        float sRot = (float)(0.032f * vrs.TimePassed * FX_swirlMod[i] * FX_swirlGrw[i]);
                        
                        // Growth compounds by 1.02 per drawn frame, not per time unit, so the spin
                        // keeps accelerating over the slot's life.
                        FX_swirlGrw[i] *= 1.02f;
                        FX_swirlRot[i] += sRot;
                        // Size shrinks linearly from FX_swirlScl at the start to one sixth of it
                        // at the end.
                        float scale = FX_swirlScl[i] * (0.1667f + (0.8333f * FX_swirlTim[i] / FX_swirlSrt[i]));
                        float size = scale * 180;
                        
                        batch.draw(vrs.BMD[100].Txtr, 800 - (size * 0.5f), 500 - (size * 0.5f), size * 0.5f, size * 0.5f, size, size,
                            1, 1, -FX_swirlRot[i], 1746,138, 180,180, false, false);
                    }
                    else FX_swirlTim[i] = -(float)(200 + Math.random() * 600);
                }
            }
            
            
            
            
            
            
            // The main swirl cycles through the eight tinted tiles, 2000 AnimTimer units each.
            // Alpha forms a triangle over that period, and scale falls from 1.5 to 0.25.
            i = (int)Math.floor((vrs.AnimTimer % 16000) / 2000d);
            if (vrs.AnimTimer % 2000D < 1000D) {
                alpha = (float)(vrs.AnimTimer % 2000D) / 1000f;
            }
            else alpha = 2 - (float)((vrs.AnimTimer % 2000D) / 1000D);
            
            float scale = 1.5f - (float)(1.25d * (vrs.AnimTimer % 2000D) / 2000D);
            float size = scale * 180;
            
            // On a tile change the spin multiplier restarts at 1, and each tile is offset by 45
            // degrees times its index.
            if (LastSwirl != i) {
                LastSwirl = i;
                SwirlRot = 1;
            }
            else SwirlRot *= 1.02f;
            rot *= (SwirlRot);
            rot *= 0.75f;
            rot += 45 * i;
            
            batch.setColor(1,1,1, alpha * 0.5f);          
            // The source cell is computed with the same grid as in LdrMnuPres; for example, i = 6
            // reads x 1386, y 318.
            batch.draw(vrs.BMD[100].Txtr, 800 - (size * 0.5f), 500 - (size * 0.5f), size * 0.5f, size * 0.5f, size, size, 
                    1, 1, -rot, 1026 + ((i % 4) * 180), 138 + ((int)Math.floor(i / 4D) * 180), 180,180, false, false);
            batch.setColor(1,1,1, 1);
            
        }
        
        
        
        
        
        
        
        
        
        
        
        
        // Base icons come from row 402 of BMD[0]; the highlight row 474 is then drawn over two
        // opposite icons, i and i + 4, with a pulsing alpha.
        for (i = 0; i < 8; i++) {
            batch.draw(vrs.BMD[0].Txtr, MenuEngIcons[i * 2], 1000 - MenuEngIcons[i * 2 + 1] - 72, 4 + i * 72, 402, 72,72);
        }
        // For example, AnimTimer 2500 gives i = 1 and alpha 0.5, highlighting icons 1 and 5.
        i = (int)Math.floor((vrs.AnimTimer % 8000) / 2000d);
        if (vrs.AnimTimer % 2000D < 1000D) {
            alpha = (float)(vrs.AnimTimer % 2000D) / 1000f;
        }
        else alpha = 2 - (float)((vrs.AnimTimer % 2000D) / 1000D);
        batch.setColor(1,1,1, alpha);
        batch.draw(vrs.BMD[0].Txtr, MenuEngIcons[i * 2], 1000 - MenuEngIcons[i * 2 + 1] - 72, 4 + i * 72, 474, 72,72);
        i += 4;
        batch.draw(vrs.BMD[0].Txtr, MenuEngIcons[i * 2], 1000 - MenuEngIcons[i * 2 + 1] - 72, 4 + i * 72, 474, 72,72);
        batch.setColor(1,1,1, 1);
        
        
        
        if (vrs.GameStatus >= 24) {
            
            if (vrs.GameStatus < 30) {
                // The side panels fade in over the first 750 UITimer units of status 24 and stay
                // opaque up to status 29; from status 30 on they are not drawn.
                float NebAlpha = (float)(vrs.UITimer / 750d);
                if (vrs.GameStatus > 24 || NebAlpha > 1f) NebAlpha = 1f;
                batch.setColor(1,1,1, NebAlpha);
                batch.draw(vrs.BMD[18].Txtr, -80,-12, 440,1024, 0,0, 256,512, false, false);
                batch.draw(vrs.BMD[18].Txtr, 1240,-12, 440,1024, 256,0, 256,512, false, false);
                batch.setColor(1,1,1, 1);
            }
            
            
            
            boolean[] brks = new boolean[8];
            
            
            // At status 24 the label pairs appear at UITimer 150, 300, 450 and 600; later statuses
            // show all of them at once. Each flag pair marks which brackets to draw.
            if (vrs.UITimer >= 150 || vrs.GameStatus > 24) {
                batch.draw(vrs.BMD[0].Txtr, 281,647, 893,89, 268,45);
                batch.draw(vrs.BMD[0].Txtr, 1052,311, 893,233, 269,45);
                brks[0] = brks[7] = true;
            }
            if (vrs.UITimer >= 300 || vrs.GameStatus > 24) {
                batch.draw(vrs.BMD[0].Txtr, 281,535, 893,137, 235,45);
                batch.draw(vrs.BMD[0].Txtr, 1077,423, 1131,137, 243,45);
                brks[1] = brks[6] = true;
            }
            if (vrs.UITimer >= 450 || vrs.GameStatus > 24) {
                batch.draw(vrs.BMD[0].Txtr, 278,423, 893,185, 237,45);
                batch.draw(vrs.BMD[0].Txtr, 1123,535, 1163,89, 198,45);
                brks[2] = brks[5] = true;
            }
            if (vrs.UITimer >= 600 || vrs.GameStatus > 24) {
                batch.draw(vrs.BMD[0].Txtr, 277,311, 591,233, 300,45);
                batch.draw(vrs.BMD[0].Txtr, 1098,647, 1133,185, 222,45);
                brks[3] = brks[4] = true;
            }
            
            for (i = 0; i < 8; i++) {
                if (brks[i]) {
                    // The two brackets are the left and right halves of the tinted 58x58 corner
                    // piece copied to 652,44.
                    batch.draw(vrs.BMD[100].Txtr, Brackets[i * 2],Brackets[i * 2 + 1], 651,43, 30,60);
                    batch.draw(vrs.BMD[100].Txtr, Brackets[i * 2 + 16],Brackets[i * 2 + 17], 681,43, 30,60);
                }
            }
            
            // The buttons, separator lines, bottom bar and version text appear after 750 UITimer
            // units of status 24, and in every later status.
            if (vrs.UITimer >= 750 || vrs.GameStatus > 24) {
                
                //Main buttons
                batch.draw(vrs.BMD[0].Txtr, 574,107, 1762,4, 80,100);
                batch.draw(vrs.BMD[0].Txtr, 698,107, 1842,4, 80,100);
                batch.draw(vrs.BMD[0].Txtr, 822,107, 1682,104, 80,100);
                batch.draw(vrs.BMD[0].Txtr, 946,107, 1922,104, 80,100);
                
                // The separator lines built at y 368 and 386 are read from 4,366 and 4,384 with a
                // margin around them.
                batch.draw(vrs.BMD[100].Txtr, 550,212, 4,366, 500,14);
                
                batch.draw(vrs.BMD[100].Txtr, 550,90, 4,384, 500,14);
                
                //Bottom bar
                batch.draw(vrs.BMD[100].Txtr, 440,4, 4,324, 720,38);
                
                //Version number
                batch.draw(vrs.BMD[100].Txtr, 600,805, 400,0, 400,40);
                
                batch.setColor(1,1,1, 0.5f);
                batch.draw(vrs.BMD[0].Txtr, 1541,930, 834,1834, 62,62);
                batch.setColor(1,1,1, 1f);
                batch.draw(vrs.BMD[100].Txtr, 1541,931, 651,43, 30,60);
                batch.draw(vrs.BMD[100].Txtr, 1559,946, 652,108, 31,31);
            }
        }
        
        
        
        
        
        
        
        
        // VCStatus picks a 40-pixel column of status icons in BMD[0].
        if (vrs.GameStatus >= 40) {
            //Version status icon
            batch.draw(vrs.BMD[0].Txtr, 842, 138, 1404 + (Vcheck.VCStatus * 40),890, 40,48);
            
            //Message notice
            if (Vcheck.MessagePresent) {
                batch.draw(vrs.BMD[0].Txtr, 760, 730, 1842,108, 80,70);      //Icon
                batch.draw(vrs.BMD[0].Txtr, 805, 740, 1524,890, 40,48);      //Alert symbol
            }
        }
        
        
        
        if (vrs.GameStatus == 42) {
            // For example, MouseOver 1 uses entry 0 (260,302,310): the glow is drawn at x 238, y
            // 1000 - 280 - 102 = 618, at width 354, with the 159x51 strip stretched to height 102.
            if (vrs.MouseOver >= 1 && vrs.MouseOver <= 8) {
                i = vrs.MouseOver - 1;
                batch.setColor(1,1,1, 0.5f);
                batch.draw(vrs.BMD[100].Txtr, MenuEntries[i * 3] - 22, 1000 - (MenuEntries[i * 3 + 1] - 22) - 102, 
                        MenuEntries[i * 3 + 2] + 44, 102, MenuGlows[i * 3],MenuGlows[i * 3 + 1],MenuGlows[i * 3 + 2],51, false, false);
                batch.setColor(1,1,1, 1);
            }
            
            if (vrs.MouseOver >= 9 && vrs.MouseOver <= 12) {
                batch.setColor(1,1,1, 0.75f);
                // Buttons 10 and 11 use the highlight half at 404,44; buttons 9 and 12 use the one
                // at 528,44.
                if (vrs.MouseOver != 9 && vrs.MouseOver != 12) {
                    batch.draw(vrs.BMD[100].Txtr, 554 + ((vrs.MouseOver - 9) * 124), 108, 404,44, 120,120);
                }
                else {
                    batch.draw(vrs.BMD[100].Txtr, 554 + ((vrs.MouseOver - 9) * 124), 108, 528,44, 120,120);
                }
                batch.setColor(1,1,1, 1);
            }
            
            if (vrs.MouseOver == 30) {
                batch.setColor(1,1,1, 0.5f);
                batch.draw(vrs.BMD[100].Txtr, 1520,910, 168,102, 1074,70,124,51, false, false);
                batch.setColor(1,1,1, 1);
            }
            
        }
        
        
        
        // Tracks the batch alpha so setColor is only called when an element's opacity differs from
        // the previous one; it starts at 1 because the colour was just reset to opaque white.
        float CurrOpac = 1;
        if (vrs.DialogBox > 0) {
            batch.setColor(1,1,1, vrs.DialogFade.floatValue());
            batch.draw(vrs.BlackOver, 0,0, vrs.camW, vrs.camH);
            batch.setColor(1,1,1, 1);
            
            int x = 0, y = 0, w = 0, h = 0, srcX = 0, srcY = 0, srcW = 0, srcH = 0;
            
            // Dialog elements occupy UI.RElem slots from 400 up to, but not including,
            // Dia.RelemID; only those with Render set are drawn.
            for (int e = 400; e < Dia.RelemID; e++) {
                if (UI.RElem[e].Render) {
                    
                    x = UI.RElem[e].Rx;
                    y = 1000 - UI.RElem[e].Ry - UI.RElem[e].Rh;
                    w = UI.RElem[e].Rw;
                    h = UI.RElem[e].Rh;

                    srcX = UI.RElem[e].Sx;
                    srcY = UI.RElem[e].Sy;
                    srcW = UI.RElem[e].Sw;
                    srcH = UI.RElem[e].Sh;

                    if (CurrOpac != UI.RElem[e].Opac) {
                        CurrOpac = UI.RElem[e].Opac;
                        batch.setColor(1,1,1,CurrOpac);
                    }

                    // Same-size, unflipped elements use the plain region draw; any other element
                    // goes through the stretching and flipping overload.
                    if (w == srcW && h == srcH && !UI.RElem[e].FlipH && !UI.RElem[e].FlipV) {
                        batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, srcX, srcY, w, h);
                    }
                    else batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, w, h, srcX, srcY, srcW, srcH, 
                            UI.RElem[e].FlipH, UI.RElem[e].FlipV);

                }
            }
            
            // Each dialog hover target is a 10-int record in Dia.DiaMos: the screen position is at
            // offsets 4 and 5, the source position at 6 and 7, and the source size at 8 and 9,
            // drawn at double size.
            for (i = 0; i < Dia.DiaMoCtr; i++) {
                if (vrs.MouseOver == (900 + i)) {
                    batch.setColor(1,1,1, UI.Sett_GlwOpac * 0.5f);
                    batch.draw(vrs.BMD[6].Txtr, Dia.DiaMos[(i * 10) + 4], 1000 - Dia.DiaMos[(i * 10) + 5] - 102, 
                            Dia.DiaMos[(i * 10) + 8] * 2, Dia.DiaMos[(i * 10) + 9] * 2, 
                            Dia.DiaMos[(i * 10) + 6], Dia.DiaMos[(i * 10) + 7], Dia.DiaMos[(i * 10) + 8], Dia.DiaMos[(i * 10) + 9], 
                            false, false);
                }
            }
            batch.setColor(1,1,1,1);
        }
    }
    
    public static void CleanUp() {
        // LdrMnuPres calls Initer on BMD[100] only when its Update argument ends up false.
        vrs.BMD[100].DisposeImgs();
    }
    
    
    
    public static void RecoveryRT(SpriteBatch batch) 
    {
        int iconA = 0, iconB = 0, iconC = 0;
        // The step advances once per 5 units of RecoveryProgress; for example, 37 gives floor(7.4)
        // = 7, with neighbours 6 and 0 after wrapping.
        int step = (int)Math.floor(vrs.RecoveryProgress * 0.2) % 8;
        iconA = step;
        iconB = step - 1; if (iconB < 0) iconB = 7;
        iconC = step + 1; if (iconC > 7) iconC = 0;
        
        batch.draw(vrs.BMD[0].Txtr, 644,164, 894,2, 312,84);
        // The current icon is drawn opaque and its two neighbours at 0.3 alpha, using 68x68 cells
        // inset by 2 within the 72-pixel icon grid.
        batch.draw(vrs.BMD[0].Txtr, MenuEngIcons[iconA * 2], 1000 - MenuEngIcons[iconA * 2 + 1] - 68, 2 + iconA * 72, 404, 68,68);
        
        batch.setColor(1,1,1, 0.3f);
        batch.draw(vrs.BMD[0].Txtr, MenuEngIcons[iconB * 2], 1000 - MenuEngIcons[iconB * 2 + 1] - 68, 2 + iconB * 72, 404, 68,68);
        batch.draw(vrs.BMD[0].Txtr, MenuEngIcons[iconC * 2], 1000 - MenuEngIcons[iconC * 2 + 1] - 68, 2 + iconC * 72, 404, 68,68);
        batch.setColor(1,1,1, 1);
    }
    
}

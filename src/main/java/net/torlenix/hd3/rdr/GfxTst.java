/*
 * Builds a tileable nebula image by adding up several layers of cosine-smoothed random block
 * noise, then writes the result into the pixmap of vrs.BMD[18]. GenSettings, if called first,
 * picks a preset that fills the shared static tables (layer flags, mask shapes, border codes,
 * colours, fill chances, amplitudes, size) and draws a fresh seed. NebulaGen reads those tables.
 * For each enabled layer it has GenMask mark the cells that may be filled, then picks filled cells
 * with Prnd from a Park–Miller table built by InitPrnd. It blends the cells horizontally and then
 * vertically, and adds colour times amplitude into one RGBA buffer. RealTime draws the finished
 * texture through a SpriteBatch.
 */
package net.torlenix.hd3.rdr;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import net.torlenix.hd3.vrs;

/** Nebulae generator. */
public class GfxTst
{
    /** Triangles nebulae. */
    public static final int TriangleNebs =  1;

    /**
     * Table of 10000 pseudo-random values in [0, 1), filled by InitPrnd and read in order by
     * Prnd(int, int).
     */
    private static double[] Prnd = new double[10000];
    /**
     * Generator state; after InitPrnd it holds the state behind the last table entry, which is
     * where a refill carries on.
     */
    private static long Seed = 1;
    /**
     * Index of the next table entry that Prnd will read; it resets to 0 when the table is
     * refilled.
     */
    private static int RndID = 0;
    
    /**
     * Block side in pixels for each of the seven layers; it halves per layer, so each layer is a
     * finer octave, and a 512 px side at layer 1 gives an 8x8 grid.
     */
    private static final int[] Bsize = {128, 64, 32, 16, 8, 4, 2};
    private static double pi = Math.PI;
    /**
     * Single Color reused for every pixel that NebulaGen writes.
     */
    private static Color pixel = new Color( 1f, 1f, 1f, 1f );

    /** Nebulae mask array. */
    private static boolean[] mask = new boolean[0];
    /**
     * Copy of mask taken at the end of GenMask.
     */
    private static boolean[] tmpMask = new boolean[0];
    /**
     * Per-cell fill flags for the current layer, indexed col + row * grid width and sized for the
     * finest enabled layer.
     */
    private static boolean[] blocks = new boolean[0];
    /**
     * Layer index that GenMask last built a mask for.
     */
    private static int lastMask = -1;

    /** Nebulae layers list. */
    public static boolean[] layers = {true, true, true, true, true, true, false};

    /** Nebulae layers shapetype. */
    public static int[] shapetype = { -1, -1, -1, -1, -1, -1, -1 };

    /** Nebulae layers blocks extra enabled far borders. */
    public static int[] borders = { -1, -1, -1, -1, -1, -1, -1, -1, -1,
                              -1, -1, -1, -1, -1, -1, -1, -1, -1,
                              -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };

    /** Nebulae layers color (RGBA, floats). */
    public static float[] layCols = { 0.25f, 0f, 1f, 1f,
                                      0.5f, 0f, 1f, 1f,
                                      0.75f, 0f, 0.75f, 1f,
                                      1f, 0f, 0.5f, 1f,
                                      1f, 0f, 0.25f, 1f,
                                      1f, 0f, 0f, 1f,
                                      0f, 1f, 1f, 1f };
    
    /** Nebulae blocks fill chance. */
    public static double[] fillchance = {0.5, 0.5, 0.5, 0.5, 0.5, 0.5, 0.5};

    /** Nebulae layer's amplitudes. */
    public static double[] amplitude = { 0.5, 0.25, 0.125, 0.0625, 0.03125, 0.015625, 0.0};
    
    /** Nebulae bitmap's width, pix. */
    public static int width = 512;

    /** Nebulae bitmap's height, pix. */
    public static int height = 512;

    /** X offset for bitmap, pix. */
    public static int Xoff = 0;

    /** Y offset for bitmap, pix. */
    public static int Yoff = 0;
    
    /** Generator's settings.
    @param ID settings preset (-2 screen, 1 triangle nebulae) */
    public static void GenSettings( int ID )
    {

    // Screen preset: layers 1 to 5, a 1024x512 bitmap, solid masks, and code -1 on every side, so
    // each layer fades to empty at its edges.
    if (ID == -2)
    {//Screen
        layers = new boolean[] {false, true, true, true, true, true, false};
        shapetype = new int[] { -1, -1, -1, -1, -1, -1, -1 };
        borders = new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1,
                              -1, -1, -1, -1, -1, -1, -1, -1, -1,
                              -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
        layCols = new float[] { 0.25f, 0f, 1f, 1f,
                                0.25f, 0f, 1f, 1f,
                                0.5f, 0f, 1f, 1f,
                                0.75f, 0f, 0.75f, 1f,
                                1f, 0f, 0.5f, 1f,
                                1f, 0f, 0.25f, 1f,
                                1f, 0f, 0f, 1f };
        fillchance = new double[] {0.5, 0.5, 0.5, 0.5, 0.5, 0.5, 0.5};
        amplitude = new double[] {0.0, 0.5, 0.25, 0.125, 0.0625, 0.03125, 0.015625};
        width = 1024;
        height = 512;
        Xoff = 0;
        Yoff = 0;
        // Fresh seed from 10000 to 99999 (floor of 0..89999.x, plus 10000), so each preset call
        // gives a different nebula.
        Seed = (int)Math.floor( Math.random() * 90000 ) + 10000;
    }

    // Triangle preset: a 512x512 bitmap, with layers 1 to 5 masked into edge wedges by GenMask
    // (type 10 for layer 1, 11 for the rest); the border codes are rewritten below.
    if (ID == 1)
    {//Triangle nebulae
        layers = new boolean[] {false, true, true, true, true, true, false};
        shapetype = new int[] { -1, 10, 11, 11, 11, 11, -1 };
        borders = new int[] { -1, -1, -1, -1,
                               0,  0,  0,  0,
                              -1, -1, -1,  1,
                              -1, -1, -1,  1,
                              -1, -1, -1,  1,
                              -1, -1, -1,  1,
                               0,  0,  0,  0 };
        layCols = new float[] { 0.25f, 0f, 1f, 1f,
                                0.25f, 0f, 1f, 1f,
                                0.5f, 0f, 1f, 1f,
                                0.75f, 0f, 0.75f, 1f,
                                1f, 0f, 0.5f, 1f,
                                1f, 0f, 0.25f, 1f,
                                1f, 1f, 1f, 1f };
        fillchance = new double[] {0.0, 0.5, 0.5, 0.5, 0.5, 0.5, 0.0};
        amplitude = new double[] {0.0, 0.5, 0.25, 0.125, 0.0625, 0.03125, 0.015625};
        width = 512;
        height = 512;
        Xoff = 0;
        Yoff = 0;
        Seed = (int)Math.floor( Math.random() * 90000 ) + 10000;

        //set nebulae someSymmetric
        for (int i = 0; i < 6; i++)
        {
            // Only enabled layers among 0 to 5 are adjusted; layer 6 keeps the values set above.
            if (layers[i])
            {
                // Codes per layer are read by NebulaGen in the order top, right, bottom, left;
                // type 10 wraps top and bottom (0) and makes the right and left edges opaque (1).
                if (shapetype[i] == 10)
                {
                    borders[i * 4 + 0] = 0;
                    borders[i * 4 + 1] = 1;
                    borders[i * 4 + 2] = 0;
                    borders[i * 4 + 3] = 1;
                }
                // Type 11 sets all four codes to 0, so the random fill decides the top row and
                // left column, and the right and bottom edges blend into column 0 and row 0, which
                // makes the layer tile.
                if (shapetype[i] == 11)
                {
                    borders[i * 4 + 0] = 0;
                    borders[i * 4 + 1] = 0;
                    borders[i * 4 + 2] = 0;
                    borders[i * 4 + 3] = 0;
                }

                // Layer colour is the UI race colour (three floats per entry in
                // vrs.RaceColsFloats) scaled by 0.4 + 0.08 * i, so layer 1 gets 0.48 of it and
                // layer 5 gets 0.8.
                layCols[i * 4 + 0] = vrs.RaceColsFloats[ vrs.UIcol * 3 + 0 ] * (0.4f + ( i 
                                   * 0.08f ));
                layCols[i * 4 + 1] = vrs.RaceColsFloats[ vrs.UIcol * 3 + 1 ] * (0.4f + ( i 
                                   * 0.08f ));
                layCols[i * 4 + 2] = vrs.RaceColsFloats[ vrs.UIcol * 3 + 2 ] * (0.4f + ( i 
                                   * 0.08f ));
                layCols[i * 4 + 3] = 1f;
            }
        }
        vrs.BMD[18].ClearPixmap( 0, 0, vrs.BMD[18].Pw, vrs.BMD[18].Ph );
    }

    // For any other ID nothing above runs, but a negative Seed is still replaced by a value from
    // 10000 to 99999.
    if (Seed < 0)
    {
        Seed = (int)Math.floor( Math.random() * 90000 ) + 10000;
    }

    }

    /**
     * Park–Miller step (multiplier 16807, modulus 2^31 - 1): advances the state once from newseed,
     * then fills every entry with state / (2^31 - 1); the long type keeps state * 16807 below 2^46
     * for states under 2^31, so the product does not overflow.
     */
    private static void InitPrnd( long newseed )
    {
        int i = 0;

        Seed = (newseed * 16807) % 2147483647;

        for (i = 0; i < 10000; i++)
        {
            Seed = (Seed * 16807) % 2147483647;
            Prnd[i] = (double)Seed / 2147483647.0;
        }
    }

    /**
     * Returns floor(r * (max - min)) + min for the next table value r, which is a value from min
     * to max - 1; for example min 0, max 16 and r 0.3 give floor(4.8) = 4. If max < min it returns
     * 0 and uses up no entry.
     */
    private static int Prnd( int min, int max )
    {
        int rndNum = 0;
        double tmp = 0;
        
        if (max < min)
        {
            return rndNum;
        }

        tmp = Prnd[RndID] * (max - min);
        rndNum = (int)Math.floor( tmp ) + min;
        RndID++;

        // After the last entry the table is rebuilt from the current Seed, which continues the
        // sequence rather than repeating it.
        if (RndID >= 10000)
        {
            InitPrnd( Seed );
            RndID = 0;
        }

        return rndNum;
    }

    /** Nebulae gens. */
    public static void NebulaGen()
    {

    // With blending off, drawPixel replaces the pixel, alpha included, instead of mixing with the
    // old value.
    Pixmap.setBlending( Pixmap.Blending.None );

    int i = 0;//tmp
    int j = 0;//tmp
    int k = 0;//tmp
    int x = 0;
    int y = 0;
    int col = 0;
    int row = 0;
    double smthStep = 0;
    double smthCos = 0;
    double smthAlph = 0;
    double smthBlckA = 0;
    double smthBlckB = 0;
    int lay = 0;
    int BctrW = 0;
    int BctrH = 0;
    int BctrTot = 0;
    int BctrFill = 0;

    // initialize generator's pseudo-random functions
    InitPrnd( Seed );
    // Restarting at entry 0 of a table rebuilt from Seed ties the layout to Seed and the settings;
    // because InitPrnd advances Seed, a second call without a new GenSettings draws a different
    // nebula.
    RndID = 0;

    // find last enabled layer
    for (i = 0; i < 7; i++)
    {
        // Bsize shrinks as the index grows, so the highest enabled layer has the most blocks and
        // sets the size of the shared arrays; coarser layers use only the first BctrW * BctrH
        // entries.
        if (layers[i]) { j = i; }
    }

    // initialize mask and blocks
    BctrW = (int)Math.ceil( width / Bsize[j] );
    BctrH = (int)Math.ceil( height / Bsize[j] );
    // Example: a 512x512 bitmap whose last layer is 5 (4 px blocks) gives 128 * 128 = 16384 cells.
    j = BctrW * BctrH;
    mask = new boolean[j];
    tmpMask = new boolean[j];
    blocks = new boolean[j];

    // initialize alpha
    j = width * height;
    // alphas holds one layer's smoothed coverage per pixel; RGBAs adds up colour over all layers,
    // four floats per pixel.
    double[] alphas = new double[j];
    float[] RGBAs = new float[4 * j];
    for (i = 0; i < j; i++)
    {
        alphas[i] = 0d;
        RGBAs[i * 4 + 0] = 0f;
        RGBAs[i * 4 + 1] = 0f;
        RGBAs[i * 4 + 2] = 0f;
        RGBAs[i * 4 + 3] = 0f;
    }

    for (lay = 0; lay < 7; lay++)
    {
        if (layers[lay])
        {
            // Grid for this layer, for example 512 / 64 = 8 columns for layer 1.
            BctrW = (int)Math.ceil( width / Bsize[lay] );
            BctrH = (int)Math.ceil( height / Bsize[lay] );

            GenMask( lay, BctrW, BctrH );

            // randomly fill blocks
            BctrTot = 0;
            for (row = 0; row < BctrH; row++)
            {
                for (col = 0; col < BctrW; col++)
                {
                    if (mask[col + (row * BctrW)]) { BctrTot++; }
                    blocks[col + (row * BctrW)] = false;
                }
            }
            // Fill count is the rounded share of masked cells; an 8x8 solid mask with chance 0.5
            // gives 32.
            BctrFill = (int)Math.round( BctrTot * fillchance[lay] );

            BctrTot = 0;
            // Each pick redraws row and column until it lands on a masked cell not yet filled, so
            // every pick is distinct. The loop ends because BctrFill cannot exceed the masked
            // count while fillchance is at most 1. Drawing row before column fixes which table
            // entries go where.
            for (i = 0; i < BctrFill; i++)
            {
                row = Prnd( 0, BctrH );
                col = Prnd( 0, BctrW );

                while (!( (mask[col + (row * BctrW)]
                && (!blocks[col + (row * BctrW)]) ) ))
                {
                    row = Prnd( 0, BctrH );
                    col = Prnd( 0, BctrW );
                }

                blocks[col + row * BctrW] = true;
            }

            // set nebula borders
            if (borders[lay * 4 + 0] != 0 || borders[lay * 4 + 1] != 0
            || borders[lay * 4 + 2] != 0 || borders[lay * 4 + 3] != 0)
            {
                // set blocks "transparent border"
                if (borders[lay * 4 + 0] ==  - 1)
                {
                    // Top code -1 clears the whole first block row and left code -1 clears the
                    // first column, while code 1 below fills them; right and bottom codes act
                    // during blending instead.
                    for (col = 0; col < BctrW; col++)
                    {
                        blocks[col] = false;
                    }
                }
                if (borders[lay * 4 + 3] ==  - 1)
                {
                    for (row = 0; row < BctrH; row++)
                    {
                        blocks[row * BctrW] = false;
                    }
                }
                
                // set blocks "opaque border"
                if (borders[lay * 4 + 0] == 1)
                {
                    for (col = 0; col < BctrW; col++)
                    {
                        blocks[col] = true;
                    }
                }
                if (borders[lay * 4 + 3] == 1)
                {
                    for (row = 0; row < BctrH; row++)
                    {
                        blocks[row * BctrW] = true;
                    }
                }
            }

            // blend blocks to form nebulae
            for (row = 0; row < BctrH; row++)
            {
                for (col = 0; col < BctrW; col++)
                {

                    // Each block blends from its own value A toward the value B of its right
                    // neighbour, across its width.
                    if (blocks[col + (row * BctrW)]) { smthBlckA = 1d; }
                    else { smthBlckA = 0d; }

                    // border "opaque + semi + trans" blend
                    if (col == BctrW - 1)
                    {
                        // At the right edge the right code picks B: -1 fades to empty, 0 takes
                        // column 0 of the same row so the layer tiles sideways, and 1 fades to
                        // full.
                        if (borders[lay * 4 + 1] ==  - 1) { smthBlckB = 0d; }
                        if (borders[lay * 4 + 1] == 0)
                        {
                            if (blocks[row * BctrW]) { smthBlckB = 1d; }
                            else { smthBlckB = 0d; }
                        }
                        if (borders[lay * 4 + 1] == 1) { smthBlckB = 1d; }
                    }
                    else
                    {
                        if (blocks[col + (row * BctrW) + 1]) { smthBlckB = 1d; }
                        else { smthBlckB = 0d; }
                    }

                    for (k = 0; k < Bsize[lay]; k++)
                    {
                        smthStep = (double)k / Bsize[lay];
                        // Cosine weight (1 - cos(pi * k / size)) / 2 rises from 0; for a 4 px
                        // block it is 0, 0.146, 0.5 and 0.854, so A = 1 and B = 0 give 1, 0.854,
                        // 0.5 and 0.146.
                        smthCos = (1d - Math.cos( smthStep * pi )) * 0.5d;
                        smthAlph = smthBlckA * (1d - smthCos) + smthBlckB * smthCos;

                        x = col * Bsize[lay] + k;
                        y = row * Bsize[lay];
                        // The column value is copied down the whole block height, though the
                        // vertical pass reads only the block's top pixel row.
                        for (i = 0; i < Bsize[lay]; i++)
                        {
                            alphas[x + (y + i) * width] = smthAlph;
                        }//draw block's stroke
                    }//x block stroke for (k)
                }//col for (x)
            }//row for (y)

            // smooth vert strandings
            for (col = 0; col < width; col++)
            {
                for (row = 0; row < BctrH; row++)
                {

                    // Per pixel column, blends the top-row value of each block toward the top row
                    // of the block below, which turns the stripes into a smooth 2D field.
                    smthBlckA = alphas[col + row * width * Bsize[lay]];

                    // border "opaque + semi + trans" blend
                    if (row == BctrH - 1)
                    {
                        // At the bottom edge the bottom code picks B: -1 is empty, 0 is pixel row
                        // 0 of this column for vertical tiling, and 1 is full.
                        if (borders[lay * 4 + 2] ==  - 1) { smthBlckB = 0d; }
                        if (borders[lay * 4 + 2] == 0) { smthBlckB = alphas[col]; 
                            }
                        if (borders[lay * 4 + 2] == 1) { smthBlckB = 1d; }
                    }
                    else
                    {
                        smthBlckB = alphas[col + (row + 1) * width * Bsize[lay]];
                    }

                    for (k = 0; k < Bsize[lay]; k++)
                    {
                        smthStep = (double)k / Bsize[lay];
                        smthCos = (1d - Math.cos( smthStep * pi )) * 0.5d;
                        smthAlph = smthBlckA * (1d - smthCos) + smthBlckB * smthCos;

                        x = col;
                        y = row * Bsize[lay] + k;
                        // Adds colour times coverage times amplitude, so layers add up like
                        // octaves; in the triangle preset the amplitudes of layers 1 to 5 total
                        // 0.96875, which bounds the alpha channel there.
                        RGBAs[(x + y * width) * 4 + 0] += (float)(layCols[lay * 4 
                                                       + 0] * smthAlph * amplitude[lay]);
                        RGBAs[(x + y * width) * 4 + 1] += (float)(layCols[lay * 4 
                                                       + 1] * smthAlph * amplitude[lay]);
                        RGBAs[(x + y * width) * 4 + 2] += (float)(layCols[lay * 4 
                                                       + 2] * smthAlph * amplitude[lay]);
                        RGBAs[(x + y * width) * 4 + 3] += (float)(layCols[lay * 4 
                                                       + 3] * smthAlph * amplitude[lay]);
                    }//y block stroke for (k)
                }//row for (y)
            }//col for (x)
        }//if layers
    }//next lay

    // render nebulae
    for (x = 0; x < width; x++)
    {
        // Each summed RGBA is copied into the reused Color and written at the pixel shifted by
        // Xoff and Yoff.
        for (y = 0; y < height; y++)
        {
            pixel.r = RGBAs[(x + y * width) * 4 + 0];
            pixel.g = RGBAs[(x + y * width) * 4 + 1];
            pixel.b = RGBAs[(x + y * width) * 4 + 2];
            pixel.a = RGBAs[(x + y * width) * 4 + 3];
            vrs.BMD[18].Pmap.setColor( pixel );
            vrs.BMD[18].Pmap.drawPixel( Xoff + x, Yoff + y );
        }
    }

    // Runs once, after every pixel of the nebula has been written.
    vrs.BMD[18].DrawToTxtr();

    }

    /**
     * Marks the cells of layer lay on a BctrW by BctrH grid: shape -1 marks every cell, while 10
     * and 11 clear the grid and mark fixed wedge patterns for layers 1 to 5. Any other shape
     * leaves mask as it was. The fixed indices assume the 8, 16, 32, 64 and 128 cell grids of a
     * 512 px bitmap.
     */
    private static void GenMask( int lay, int BctrW, int BctrH )
    {
        int row = 0;
        int col = 0;

        if (shapetype[lay] == -1) //solid
        {
            for (row = 0; row < BctrH; row++)
            {
                for (col = 0; col < BctrW; col++)
                {
                    mask[col + (row * BctrW)] = true;
                }
            }
        }
        if (shapetype[lay] >= 0)
        {
            int j = shapetype[lay];

        }
        if (shapetype[lay] >= 10 && shapetype[lay] <= 9999)
        {
            if (shapetype[lay] == 10 || shapetype[lay] == 11)
            {
                for (row = 0; row < BctrH; row++)
                {
                    for (col = 0; col < BctrW; col++)
                    {
                        mask[col + (row * BctrW)] = false;
                    }
                }
            // Layer 1, 8x8 grid: columns 1 and 7 from row 2 to 6 plus tips at cells 34 and 38 (row
            // 4, columns 2 and 6); column 0 is marked only for type 11.
            if (lay == 1)
            {
                if (shapetype[lay] == 11)
                { for (row = 0; row < 8; row++) { mask[0 + (row * 8)] = true; } }
                  for (row = 2; row <= 6; row++)
                  {
                      mask[1 + (row * 8)] = true;
                      mask[7 + (row * 8)] = true;
                  }
                  mask[38] = true;
                  mask[34] = true;
            }//if lay 1
            if (lay == 2)
            {
                if (shapetype[lay] == 11) //pretriangle
                {
                    for (row = 0; row < 16; row++) { mask[0 + (row * 16)] = true; }
                }
                // Layer 2, 16x16 grid: columns 1-2 and 14-15 are marked in every row, and type 11
                // also marks column 0.
                for (row = 0; row <= 15; row++) //up n down jags                    
                {
                    for (int i = 1; i <= 2; i++)
                    {
                        mask[i + (row * 16)] = true;
                    }
                    for (int i = 14; i <= 15; i++)
                    {
                        mask[i + (row * 16)] = true;
                    }
                }
                // Wedges: columns 3 + i and 13 - i span rows 2 + 2i to 14 - 2i, losing two rows
                // per step inward (2..14, 4..12, 6..10), with tips at cells 134 and 138, which are
                // row 8, columns 6 and 10.
                for (int i = 0; i <= 2; i++) //left n right jag
                {
                    for (row = 2 + (i * 2); row <= 14 - (i * 2); row++)
                    {
                                mask[3 + i + (row * 16)] = true;
                                mask[13 - i + (row * 16)] = true;
                    }
                }
                mask[134] = true;
                mask[138] = true;
            }//if lay 2
            // Layers 3 to 5 repeat the layer 2 pattern at 32, 64 and 128 cells per side. Edge
            // bands are 6, 14 and 30 columns wide and wedges run for 7, 15 and 31 columns. Tips
            // sit in the middle row one column past each wedge; cells 526 and 530 are row 16,
            // columns 14 and 18.
            if (lay == 3)
            {
                if (shapetype[lay] == 11) //pretriangle
                {
                    for (row = 0; row < 32; row++) { mask[0 + (row * 32)] = true; }
                }
                for (row = 0; row <= 31; row++) //up n down jags
                {
                    for (int i = 1; i <= 6; i++)
                    {
                        mask[i + (row * 32)] = true;
                    }
                    for (int i = 26; i <= 31; i++)
                    {
                        mask[i + (row * 32)] = true;
                    }
                }
                for (int i = 0; i <= 6; i++) //left n right jag
                {
                    for (row = 2 + (i * 2); row <= 30 - (i * 2); row++)
                    {
                        mask[7 + i + (row * 32)] = true;
                        mask[25 - i + (row * 32)] = true;
                    }
                }
                mask[530] = true;
                mask[526] = true;
            }//if lay 3
            if (lay == 4)
            {
                if (shapetype[lay] == 11) //pretriangle
                {
                    for (row = 0; row < 64; row++) { mask[0 + (row * 64)] = true; }
                }
                for (row = 0; row <= 63; row++) //up n down jags
                {
                    for (int i = 1; i <= 14; i++)
                    {
                        mask[i + (row * 64)] = true;
                    }
                    for (int i = 50; i <= 63; i++)
                    {
                        mask[i + (row * 64)] = true;
                    }
                }
                for (int i = 0; i <= 14; i++) //left n right jag
                {
                    for (row = 2 + (i * 2); row <= 62 - (i * 2); row++)
                    {
                        mask[15 + i + (row * 64)] = true;
                        mask[49 - i + (row * 64)] = true;
                    }
                }
                mask[2082] = true;
                mask[2078] = true;
            }//if lay 4
            if (lay == 5)
            {
                if (shapetype[lay] == 11) //pretriangle
                {
                    for (row = 0; row < 128; row++) { mask[0 + (row * 128)] = true; }
                }
                for (row = 0; row <= 127; row++) //up n down jags
                {
                    for (int i = 1; i <= 30; i++)
                    {
                        mask[i + (row * 128)] = true;
                    }
                    for (int i = 98; i <= 127; i++)
                    {
                        mask[i + (row * 128)] = true;
                    }
                }
                for (int i = 0; i <= 30; i++) //left n right jag
                {
                    for (row = 2 + (i * 2); row <= 126 - (i * 2); row++)
                    {
                        mask[31 + i + (row * 128)] = true;
                        mask[97 - i + (row * 128)] = true;
                    }
                }
                mask[8258] = true;
                mask[8254] = true;
            }//if lay 5
            }
        }//if: triangle nebula
        
        lastMask = lay;

        for (row = 0; row < BctrH; row++)
        {
            for (col = 0; col < BctrW; col++)
            {
                tmpMask[col + (row * BctrW)] = mask[col + (row * BctrW)];
            }
        }//copy mask to tmpmsk

    }//private GenMask()

    /**
     * Draws the 512x512 region at the texture origin at position (544, 244); like any SpriteBatch
     * draw it must run between batch.begin() and batch.end().
     */
    public static void RealTime(SpriteBatch batch)
    {
        batch.draw( vrs.BMD[18].Txtr, 544f, 244f, 0, 0, 512, 512 );
    }

}

/*
 * Turns text into Android bitmaps of Code 128 barcodes and QR codes using ZXing's
 * MultiFormatWriter. The plain variants copy each matrix bit into one ARGB pixel. The styled QR
 * variants first call findModuleSize to learn the code's pixel bounds and module size, then step
 * across module centres and draw a shape for each dark module on a transparent canvas. addLogo is
 * meant to run on a bitmap already produced here and draws into it in place. No state is shared
 * between calls, and most public methods turn any exception into a null result;
 * createColoredQrCode instead throws WriterException, and addLogo returns its input.
 */
package app.capture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QrCodeGenerator {
	/**
	 * Opaque ARGB colours; an alpha byte of FF means fully opaque.
	 */
	private static final int WHITE = 0xFFFFFFFF;
	private static final int BLACK = 0xFF000000;

	/**
	 * Delegates to createColoredBarcode with black bars and an alpha-zero background, so anything
	 * that fails yields null.
	 */
	public static Bitmap createBarcode(String contents, int desiredWidth, int desiredHeight)
    {
        Bitmap ImageBitmap = null;

        try
        {
            // background is fully transparent white
            ImageBitmap = createColoredBarcode(contents, desiredWidth, desiredHeight, BLACK, 0x00FFFFFF);
        }
        catch (Exception ex) { }

        return ImageBitmap;
    }
    
    /**
     * Encodes contents as Code 128 and maps each set bit to qr_color and each clear bit to
     * bg_color, both full ARGB ints. The bitmap takes the matrix's dimensions, not the requested
     * ones. Any exception, such as a WriterException for unencodable text, returns null.
     */
    public static Bitmap createColoredBarcode(String contents, int desiredWidth, int desiredHeight, int qr_color, int bg_color)
    {
    	Bitmap ImageBitmap = null;
    	try
    	{
	    	final int width = desiredWidth;
	        final int height = desiredHeight;
	    	BitMatrix bitMatrix = new MultiFormatWriter().encode(
	                contents, BarcodeFormat.CODE_128, width, height);
	    	final int bg;
	    	final int fore;
	    	bg = bg_color;
	    	fore = qr_color;
	    	final int bitMatrixWidth = bitMatrix.getWidth();
	
			final int bitMatrixHeight = bitMatrix.getHeight();
			
			// Row-major buffer where pixel (x, y) sits at y * bitMatrixWidth + x, which matches
			// the stride passed to setPixels below.
			final int[] Pixels = new int[bitMatrixWidth * bitMatrixHeight];
			
			for (int y = 0; y < bitMatrixHeight; y++) {
				final int offset = y * bitMatrixWidth;
				for (int x = 0; x < bitMatrixWidth; x++) {
					Pixels[offset + x] = bitMatrix.get(x, y) ? fore : bg;
				}
			}
			
			// ARGB_8888 keeps the alpha byte of bg, so a background such as 0x00FFFFFF stays
			// transparent.
			ImageBitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_8888);
			ImageBitmap.setPixels(Pixels, 0, bitMatrixWidth, 0, 0, bitMatrixWidth, bitMatrixHeight);
    	}
    	catch (Exception ex) {
    		return null;
    	}
        return ImageBitmap;
    }
	
    /**
     * Same wrapper pattern as createBarcode, but for a square QR code of side desiredSize.
     */
    public static Bitmap createQrCode(String contents, int desiredSize)
    {
        Bitmap ImageBitmap = null;
        try
        {
            // background is fully transparent white
            ImageBitmap = createColoredQrCode(contents, desiredSize, BLACK, 0x00FFFFFF);
        }
        catch (Exception ex) { }
        return ImageBitmap;
    }
	
    /**
     * Builds a QR code with one pixel per matrix cell in the given colours. Unlike the other
     * generators, it lets WriterException reach the caller.
     */
    public static Bitmap createColoredQrCode(String contents, int desiredSize, int qr_color, int bg_color) throws WriterException
    {
    	Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        // Level L gives the lowest redundancy and the densest code; nothing is drawn over modules
        // here. UTF-8 allows non-ASCII text, and MARGIN 1 keeps a one-module quiet zone.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); 
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix bitMatrix = new MultiFormatWriter().encode(
                contents, BarcodeFormat.QR_CODE, desiredSize, desiredSize, hints);
    	final int width = bitMatrix.getWidth();
		final int height = bitMatrix.getHeight();
		final int[] pixels = new int[width * height];
		final int bg;
		final int fore;
		bg = bg_color;
		fore = qr_color;
				
		for (int y = 0; y < height; y++) {
			final int offset = y * width;
			for (int x = 0; x < width; x++) {
				pixels[offset + x] = bitMatrix.get(x, y) ? fore : bg;
			}
		}
		
		Bitmap ImageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		ImageBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return ImageBitmap;
    }
    
    /**
     * Draws each dark module as a scaled copy of a tile bitmap. Modules in the three
     * finder-pattern corners use bmp; all others use a randomly chosen element of bmps, so two
     * calls can give different images. An empty or null bmps returns null at once, and any
     * exception, including a null tile, also returns null.
     */
    public static Bitmap createBitmapQrCode(String contents, int desiredSize, Bitmap[] bmps, Bitmap bmp)
    {
    	if (bmps == null || bmps.length == 0)
    		return null;
    	
    	try {			
	    	// Number of candidate tiles for the random pick below.
	    	int colorRnd = bmps.length;
	    	
	    	Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
			// Level H keeps the code readable when the drawn shapes differ from plain squares.
			// MARGIN 0 lets findModuleSize find the code's edges from the first dark pixel.
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); 
			hints.put(EncodeHintType.MARGIN, 0);
	        BitMatrix bitMatrix = new MultiFormatWriter().encode(
	                contents, BarcodeFormat.QR_CODE, desiredSize, desiredSize, hints);
	        Rect borderRect = new Rect();
	        // gridWidth is the pixel size of one module; borderRect receives the inclusive pixel
	        // bounds of the code.
	        final int gridWidth = findModuleSize(bitMatrix, borderRect);
	        final int width = bitMatrix.getWidth();
			final int height = bitMatrix.getHeight();
			Paint paintColor = new Paint();
			paintColor.setAntiAlias(true);
			
			// size of a finder pattern in modules
			int tracker = 7;
			
	        // Centre of the first module. For example, left 3 and gridWidth 8 give 7, and the loop
	        // then visits 15, 23 and so on.
	        int tmpx = borderRect.left + gridWidth / 2;
	        int tmpy = borderRect.top + gridWidth / 2;
	        Bitmap qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas paintCanvas = new Canvas(qrBitmap);
			// The outer loop walks columns and the inner one rows, sampling the matrix at each
			// module centre, where a whole module's pixels share one value.
			for (int x = tmpx; x <= borderRect.right; x += gridWidth)
			{
				for (int y = tmpy; y <= borderRect.bottom; y += gridWidth)
				{
					if(bitMatrix.get(x, y))        	
					{
						Bitmap rev;
						// True when the centre lies within 7 modules of the top-left, top-right or
						// bottom-left corner. With left 0, right 199 and gridWidth 8, a centre
						// qualifies in x when it is at most 56 or at least 143. That accepts
						// centres 52 and 148 and rejects 60 and 140.
						if ((x <= borderRect.left + tracker*gridWidth && y <= borderRect.top + tracker*gridWidth) || 
							(x >= borderRect.right - tracker*gridWidth && y <= borderRect.top + tracker*gridWidth) ||
							(x <= borderRect.left + tracker*gridWidth && y >= borderRect.bottom - tracker*gridWidth))
							rev = bmp;
						
						else
						{
							if (colorRnd == 1)
							{
								rev = bmps[0];
							}
							else
							{
								// Math.random is in [0, 1), so the product stays below colorRnd.
								// For example, 3 tiles and 0.7 give index 2. The clamp on the next
								// line only guards the upper bound.
								int color = (int)(Math.random() * colorRnd);
								if (color >= colorRnd)
									color = colorRnd -1;
								rev = bmps[color];
							}
						}
				        // The whole tile is scaled into a square of 2 * (gridWidth / 2) pixels
				        // centred on the module.
				        Rect src = new Rect(0, 0, rev.getWidth(), rev.getHeight());
						RectF desRect = new RectF(x-gridWidth/2,y-gridWidth/2,x+gridWidth/2,y+gridWidth/2);
						paintCanvas.drawBitmap(rev, src, desRect, paintColor);
					}
				}
			}
	        
	        return qrBitmap;
		} catch (Exception e) {
		}
		return null;
    }
	
    /**
     * Draws every dark module, including the finder patterns, as a black filled circle of radius
     * gridWidth / 2 on a transparent background. Any exception returns null.
     */
    public static Bitmap createDotQrCode(String contents, int desiredSize)
    {
    	try {
	    	Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); 
			hints.put(EncodeHintType.MARGIN, 0);
	        BitMatrix bitMatrix = new MultiFormatWriter().encode(
	                contents, BarcodeFormat.QR_CODE, desiredSize, desiredSize, hints);
	        Rect borderRect = new Rect();
	        final int gridWidth = findModuleSize(bitMatrix, borderRect);
	        final int width = bitMatrix.getWidth();
			final int height = bitMatrix.getHeight();
			Paint paintColor = new Paint();
			paintColor.setColor(BLACK);
			paintColor.setStyle(Paint.Style.FILL);
			paintColor.setAntiAlias(true);
			
	        int tmpx = borderRect.left + gridWidth / 2;
	        int tmpy = borderRect.top + gridWidth / 2;
	        Bitmap qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas paintCanvas = new Canvas(qrBitmap);
			for (int x = tmpx; x <= borderRect.right; x += gridWidth)
			{
				for (int y = tmpy; y <= borderRect.bottom; y += gridWidth)
				{
					if(bitMatrix.get(x, y))        	
					{
						paintCanvas.drawCircle(x, y, gridWidth/2, paintColor);
					}
				}
			}
	        
	        return qrBitmap;
		} catch (Exception e) {
		}
		return null;
    }
	
    /**
     * Draws non-finder dark modules as regular polygons with count corners inscribed in the
     * module's half-width circle; counts below 3 are raised to 3. Finder-pattern modules stay
     * solid squares. Any exception returns null.
     */
    public static Bitmap createPolygonQrCode(String contents, int desiredSize, int count)
    {
    	try {
    		if (count < 3)
    		{
    			count = 3;
    		}
	    	Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); 
			hints.put(EncodeHintType.MARGIN, 0);
	        BitMatrix bitMatrix = new MultiFormatWriter().encode(
	                contents, BarcodeFormat.QR_CODE, desiredSize, desiredSize, hints);
	        Rect borderRect = new Rect();
	        final int gridWidth = findModuleSize(bitMatrix, borderRect);
	        final int width = bitMatrix.getWidth();
			final int height = bitMatrix.getHeight();
			Paint paintColor = new Paint();
			paintColor.setColor(BLACK);
			paintColor.setStyle(Paint.Style.FILL);
			paintColor.setAntiAlias(true);
			
			// size of a finder pattern in modules
			int tracker = 7;
			
	        int tmpx = borderRect.left + gridWidth / 2;
	        int tmpy = borderRect.top + gridWidth / 2;
	        Bitmap qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	        
	        // Angle between neighbouring vertices; count 6 gives π/3.
	        double dAngle = 2*Math.PI/(double)count;
			Canvas paintCanvas = new Canvas(qrBitmap);
			for (int x = tmpx; x <= borderRect.right; x += gridWidth)
			{
				for (int y = tmpy; y <= borderRect.bottom; y += gridWidth)
				{
					if(bitMatrix.get(x, y))        	
					{
						if ((x <= borderRect.left + tracker*gridWidth && y <= borderRect.top + tracker*gridWidth) || 
							(x >= borderRect.right - tracker*gridWidth && y <= borderRect.top + tracker*gridWidth) ||
							(x <= borderRect.left + tracker*gridWidth && y >= borderRect.bottom - tracker*gridWidth))
						{
							Rect desRect = new Rect(x-gridWidth/2,y-gridWidth/2,x+gridWidth/2,y+gridWidth/2);
							paintCanvas.drawRect(desRect, paintColor);
						}
						else
						{
							Path path = new Path();
							// The first vertex is straight above the centre, at angle -π/2.
							// Because screen y grows downward, each larger k moves clockwise. For
							// count 4 and gridWidth 10, the vertices are (x, y-5), (x+5, y), (x,
							// y+5) and (x-5, y), which forms a diamond.
							path.moveTo(x, y - gridWidth/2);
							for(int k = 1; k < count; k++){
								path.lineTo(
										(int)(x+(Math.cos((k)*dAngle-Math.PI/2)*(gridWidth/2))), 
										(int)(y+(Math.sin((k)*dAngle-Math.PI/2)*(gridWidth/2))));
							}
							path.close();
							paintCanvas.drawPath(path, paintColor);
						}
					}
				}
			}
	        
	        return qrBitmap;
		} catch (Exception e) {
		}
		return null;
    }
	
    /**
     * Draws dark modules as circles. Finder-pattern modules keep radius gridWidth / 2, and every
     * other module gets a random radius from 0.75 to 1.25 times that, so the output differs
     * between calls. Any exception returns null.
     */
    public static Bitmap createCircleQrCode(String contents, int desiredSize)
    {
    	try {
	    	Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); 
			hints.put(EncodeHintType.MARGIN, 0);
	        BitMatrix bitMatrix = new MultiFormatWriter().encode(
	                contents, BarcodeFormat.QR_CODE, desiredSize, desiredSize, hints);
	        Rect borderRect = new Rect();
	        final int gridWidth = findModuleSize(bitMatrix, borderRect);
	        final int width = bitMatrix.getWidth();
			final int height = bitMatrix.getHeight();
			Paint paintColor = new Paint();
			paintColor.setColor(BLACK);
			paintColor.setStyle(Paint.Style.FILL);
			paintColor.setAntiAlias(true);
			
			// size of a finder pattern in modules
			int tracker = 7;
			
	        int tmpx = borderRect.left + gridWidth / 2;
	        int tmpy = borderRect.top + gridWidth / 2;
	        Bitmap qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas paintCanvas = new Canvas(qrBitmap);
			for (int x = tmpx; x <= borderRect.right; x += gridWidth)
			{
				for (int y = tmpy; y <= borderRect.bottom; y += gridWidth)
				{
					if(bitMatrix.get(x, y))        	
					{
						int radius = gridWidth / 2;
						if ((x <= borderRect.left + tracker*gridWidth && y <= borderRect.top + tracker*gridWidth) || 
							(x >= borderRect.right - tracker*gridWidth && y <= borderRect.top + tracker*gridWidth) ||
							(x <= borderRect.left + tracker*gridWidth && y >= borderRect.bottom - tracker*gridWidth))
						{
							
						}
						else
						{
							// With gridWidth 10, the base radius 5 becomes 3 to 6 after
							// truncation. The larger sizes overlap neighbouring dots.
							radius = (int) (radius * (0.75 + 0.5 * Math.random()));
						}
						paintCanvas.drawCircle(x, y, radius, paintColor);
					}
				}
			}
	        
	        return qrBitmap;
		} catch (Exception e) {
		}
		return null;
    }
	
    /**
     * Draws dark modules as squares whose corners are rounded only where no adjacent dark module
     * touches that corner. Light modules lying between two dark neighbours get concave fillets, so
     * joined dark runs look like smooth blobs. scaleF scales the corner radius. Any exception
     * returns null.
     */
    public static Bitmap createRoundedQrCode(String contents, int desiredSize, float scaleF) {
		try {
	    	Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); 
			hints.put(EncodeHintType.MARGIN, 0);
	        BitMatrix bitMatrix = new MultiFormatWriter().encode(
	                contents, BarcodeFormat.QR_CODE, desiredSize, desiredSize, hints);
	        Rect borderRect = new Rect();
	        final int gridWidth = findModuleSize(bitMatrix, borderRect);
	        final int width = bitMatrix.getWidth();
			final int height = bitMatrix.getHeight();
			Paint paintBlack = new Paint();
			paintBlack.setColor(BLACK);
			paintBlack.setStyle(Paint.Style.FILL);
			paintBlack.setAntiAlias(true);
			
			Paint paintWhite = new Paint();
			paintWhite.setColor(WHITE);
			paintWhite.setStyle(Paint.Style.FILL);
			paintWhite.setAntiAlias(true);
			
	        Bitmap qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas paintCanvas = new Canvas(qrBitmap);
	        
			// The halving is done in integers first: gridWidth 9 and scaleF 0.5 give 4 * 0.5 = 2.
			int radius = (int) ((gridWidth / 2) * scaleF);
			
	        int tmpx = borderRect.left + gridWidth / 2;
	        int tmpy = borderRect.top + gridWidth / 2;
			for (int x = tmpx; x <= borderRect.right; x += gridWidth)
			{
				for (int y = tmpy; y <= borderRect.bottom; y += gridWidth)
				{
					// edges of the current module
					int _x = x - gridWidth / 2;
					int _y = y - gridWidth / 2;
					int x_ = x + gridWidth / 2;
					int y_ = y + gridWidth / 2;
					// centers of the neighbouring modules
					int x_1 = x - gridWidth;
					int x1 = x + gridWidth;
					int y_1 = y - gridWidth;
					int y1 = y + gridWidth;
					
					// Neighbours outside borderRect count as light, so modules on the code's outer
					// edge get rounded outer corners.
					boolean _xe = x_1 < borderRect.left ? false : bitMatrix.get(x_1, y);
					boolean _ye = y_1 < borderRect.top ? false : bitMatrix.get(x, y_1);
					boolean x_e = x1 > borderRect.right ? false : bitMatrix.get(x1, y);
					boolean y_e = y1 > borderRect.bottom ? false : bitMatrix.get(x, y1);
					
					if (bitMatrix.get(x, y))
					{
						// Diagonal neighbours matter only for dark modules. A dark diagonal keeps
						// the shared corner square so the two modules meet without a notch.
						boolean _ye_ = (x_1 < borderRect.left || y_1 < borderRect.top) ? false : bitMatrix.get(x_1, y_1);
						boolean x_ye_ = (x1 > borderRect.right || y_1 < borderRect.top) ? false : bitMatrix.get(x1, y_1);
						boolean x_y_e_ = (x1 > borderRect.right || y1 > borderRect.bottom) ? false : bitMatrix.get(x1, y1);
						boolean _x_y_e = (x_1 < borderRect.left || y1 > borderRect.bottom) ? false : bitMatrix.get(x_1, y1);						      
						Path agl = new Path();
						// The outline runs clockwise: top-left, top-right, bottom-right,
						// bottom-left. A corner stays sharp if any of its three touching
						// neighbours is dark. Otherwise it becomes a quarter arc inside a 2·radius
						// box in that corner.
						if (_ye || _ye_ || _xe)
						{
							agl.moveTo(_x, _y);
						}
						else
						{
							agl.moveTo(_x, _y + radius);
							// Sweeps from the left edge (-180°) by 90° to the top edge. With
							// forceMoveTo false, arcTo joins the arc to the path with a line.
							agl.arcTo(new RectF(_x, _y, _x + 2*radius, _y + 2*radius), -180, 90, false); 
						}
						
						if (x_ye_ || _ye || x_e)
						{
							agl.lineTo(x_, _y);
						}
						else
						{
							agl.lineTo(x_ - radius, _y);
							agl.arcTo(new RectF(x_ - 2*radius, _y, x_, _y + 2*radius), -90, 90, false); 
						}
						
						if (x_y_e_ || y_e || x_e)
						{
							agl.lineTo(x_, y_);
						}
						else
						{
							agl.lineTo(x_, y_ - radius);
							agl.arcTo(new RectF(x_ - 2*radius, y_ - 2*radius, x_, y_), 0, 90, false);
						}
						
						if (_x_y_e ||  y_e || _xe){
							agl.lineTo(_x, y_);
						}
						else
						{
							agl.lineTo(_x + radius, y_);
							agl.arcTo(new RectF(_x, y_ - 2*radius, _x + 2*radius, y_), 90, 90, false);
						}
						agl.close();
						paintCanvas.drawPath(agl, paintBlack);
					}
					else
					{
						// A light module with dark top and left neighbours gets its top-left
						// corner filled with the region between the corner point and a quarter
						// arc. The arc runs backwards from -90° to -180°, which gives the dark
						// L-shape a rounded inner corner. The three blocks after this one do the
						// same for the other corners.
						if (_ye && _xe)
						{
							Path agl = new Path();
							agl.moveTo(_x, _y + radius);
							agl.lineTo(_x, _y);
							agl.lineTo(_x + radius, _y);
							agl.arcTo(new RectF(_x, _y, _x + 2*radius, _y + 2*radius), -90, -90, false); 
							agl.close();
							paintCanvas.drawPath(agl, paintBlack);
						}
						if (_ye && x_e){
							Path agl = new Path();
							agl.moveTo(x_ - radius, _y);
							agl.lineTo(x_, _y);
							agl.lineTo(x_, _y + radius);
							agl.arcTo(new RectF(x_ - 2*radius, _y, x_, _y + 2*radius), 0, -90, false); 
							agl.close();
							paintCanvas.drawPath(agl, paintBlack);
						}
						if (y_e && x_e){
							Path agl = new Path();
							agl.moveTo(x_, y_ - radius);
							agl.lineTo(x_, y_);
							agl.lineTo(x_ - radius, y_);
							agl.arcTo(new RectF(x_ - 2*radius, y_ - 2*radius, x_, y_), 90, -90, false);
							agl.close();
							paintCanvas.drawPath(agl, paintBlack);
						}
						if( y_e && _xe){
							Path agl = new Path();
							agl.moveTo(_x + radius, y_);
							agl.lineTo(_x, y_);
							agl.lineTo(_x, y_ - radius);
							agl.arcTo(new RectF(_x, y_ - 2*radius, _x + 2*radius, y_), 180, -90, false);
							agl.close();
							paintCanvas.drawPath(agl, paintBlack);
						}
					}
				}
			}
			return qrBitmap;
		} catch (Exception e) {
		}
		return null;
    }
	
    /**
     * Draws non-finder dark modules as stars with count outer points at radius gridWidth / 2 and
     * inner vertices at gridWidth / 4. Finder-pattern modules stay squares, counts below 3 become
     * 3, and any exception returns null.
     */
    public static Bitmap createStarQrCode(String contents, int desiredSize, int count)
    {
    	try {
    		if (count < 3)
    		{
    			count = 3;
    		}
	    	Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); 
			hints.put(EncodeHintType.MARGIN, 0);
	        BitMatrix bitMatrix = new MultiFormatWriter().encode(
	                contents, BarcodeFormat.QR_CODE, desiredSize, desiredSize, hints);
	        Rect borderRect = new Rect();
	        final int gridWidth = findModuleSize(bitMatrix, borderRect);
	        final int width = bitMatrix.getWidth();
			final int height = bitMatrix.getHeight();
			Paint paintColor = new Paint();
			paintColor.setColor(BLACK);
			paintColor.setStyle(Paint.Style.FILL);
			paintColor.setAntiAlias(true);
			
			// size of a finder pattern in modules
			int tracker = 7;
			// Radius of the inner vertices between star points.
			int innerRadius = gridWidth / 4;
			
	        int tmpx = borderRect.left + gridWidth / 2;
	        int tmpy = borderRect.top + gridWidth / 2;
	        Bitmap qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	        
	        double dAngle = 2*Math.PI/(double)count;
			Canvas paintCanvas = new Canvas(qrBitmap);
			for (int x = tmpx; x <= borderRect.right; x += gridWidth)
			{
				for (int y = tmpy; y <= borderRect.bottom; y += gridWidth)
				{
					if(bitMatrix.get(x, y))        	
					{
						if ((x <= borderRect.left + tracker*gridWidth && y <= borderRect.top + tracker*gridWidth) || 
							(x >= borderRect.right - tracker*gridWidth && y <= borderRect.top + tracker*gridWidth) ||
							(x <= borderRect.left + tracker*gridWidth && y >= borderRect.bottom - tracker*gridWidth))
						{
							Rect desRect = new Rect(x-gridWidth/2,y-gridWidth/2,x+gridWidth/2,y+gridWidth/2);
							paintCanvas.drawRect(desRect, paintColor);
						}
						else
						{
							Path path = new Path();
							path.moveTo(x, y - gridWidth/2);
							// The first inner vertex sits at -π/4, the k = 0 case of the in-loop
							// formula. Each inner vertex lies π/4 after its outer point, which is
							// halfway between points only when count is 4.
							path.lineTo(
									(int)(x+(Math.cos((-0.25)*Math.PI)*innerRadius)), 
									(int)(y+(Math.sin((-0.25)*Math.PI)*innerRadius)));
							// For count 4 and gridWidth 12, the path visits (x, y-6), (x+2, y-2),
							// (x+6, y), (x+2, y+2) and so on around the centre, giving a
							// four-pointed star.
							for(int k = 1; k < count; k++){
								path.lineTo(
										(int)(x+(Math.cos((k)*dAngle-Math.PI/2)*(gridWidth/2))), 
										(int)(y+(Math.sin((k)*dAngle-Math.PI/2)*(gridWidth/2))));
								path.lineTo(
										(int)(x+(Math.cos((k)*dAngle-Math.PI/4)*innerRadius)), 
										(int)(y+(Math.sin((k)*dAngle-Math.PI/4)*innerRadius)));
							}
							path.close();
							paintCanvas.drawPath(path, paintColor);
						}
					}
				}
			}
	        
	        return qrBitmap;
		} catch (Exception e) {
		}
		return null;
    }
	
    // Finds the bounds of the code in the matrix and returns the module size in pixels
    private static int findModuleSize(BitMatrix bm, Rect borderRect)
    {
    	final int width = bm.getWidth();
		final int height = bm.getHeight();
    	int _x = 0;
		int _y = 0;
		int x_ = 0;
		int y_ = 0;
		// Scans rows top-down for the first dark pixel, which is the top-left finder corner.
		// Assigning width and height ends both loops. An all-light matrix leaves every bound at 0.
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (bm.get(x, y))
				{
					_x = x;
					_y = y;
					x = width;
					y = height;
				}
			}
		}
		// Walks row _y from the right; the last dark pixel is the right edge of the top-right
		// finder.
		for (int x = width - 1; x >= 0; x--)
		{
			if (bm.get(x, _y))
			{
				x_ = x;
				x = -1;
			}
		}
		// Walks column _x from the bottom to find the lower edge of the bottom-left finder.
		for (int y = height - 1; y >= 0; y--)
		{
			if (bm.get(_x, y))
			{
				y_ = y;
				y = -1;
			}
		}
		// Counts dark pixels along the diagonal from the top-left corner. The finder's outer ring
		// is one module thick, so the run length equals the module size. For example, with 8-pixel
		// modules, offsets 0 to 7 are dark and offset 8 is light, which gives 8.
		int index = 1;
		while (_x + index <= x_ && _y + index <= y_) {
			if (bm.get(_x + index, _y + index))
				index ++;
			else
				break;
		}
		// Bounds are inclusive pixel indices, so right = left + modules * gridWidth - 1; the
		// drawing loops test with <=.
		borderRect.left = _x;
		borderRect.top = _y;
		borderRect.right = x_;
		borderRect.bottom = y_;
		
		return index;
    }
    
	/**
	 * Draws mLogo, stretched to the bitmap's aspect ratio, into a centred box scaleS times the
	 * bitmap's width and height. The drawing happens in place on mBitmap, which is also returned.
	 * For a 200-pixel bitmap with scaleS 0.2, the box spans 80 to 120 on each axis. If mBitmap is
	 * immutable, the Canvas constructor throws, the exception is swallowed and the bitmap comes
	 * back unchanged.
	 */
	public static Bitmap addLogo(Bitmap mBitmap, Bitmap mLogo, float scaleS ) { 
	  try {
	     Canvas canvas = new Canvas(mBitmap); 
	     int width = mBitmap.getWidth(); 
	     int height = mBitmap.getHeight(); 
	     int lwidth = mLogo.getWidth(); 
	     int lheight = mLogo.getHeight(); 
	     // Source rectangle covering the whole logo
	     android.graphics.Rect rec1 = new android.graphics.Rect(); 
	     rec1.left = 0; 
	     rec1.top = 0; 
	     rec1.right = lwidth; 
	     rec1.bottom = lheight; 
	     float x = width * scaleS; 
	     float y = height * scaleS; 
	     //Determines where to place the logo 
	     android.graphics.RectF rec2 = new android.graphics.RectF(); 
	     rec2.left = (width - x)/2; 
	     rec2.top = (height - y)/2; 
	     rec2.right = (width - x)/2 + x; 
	     rec2.bottom = (height - y)/2 + y; 
	    canvas.drawBitmap(mLogo, rec1, rec2, new Paint()); 
	  }catch(Exception e){ 
	  } 
	  return mBitmap; 
	} 
}

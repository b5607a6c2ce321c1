/*
 * Maps a holder type code to a holder instance for an inflated row view. Only the image codes 7, 8
 * and 9 build a holder; any other code, including 1 to 6, throws IllegalArgumentException.
 */
package lt.aldeto.apps.farmiscatalog.utils.view_holders;

import android.view.View;

import lt.aldeto.apps.farmiscatalog.images.ImageRenderer;

public class HolderBuilder {
    public static final int TYPE_HOLDER_FARMERS =1;
    public static final int TYPE_HOLDER_PROBLEMS =2;
    public static final int TYPE_HOLDER_RSS =3;
    public static final int TYPE_HOLDER_MESSAGES =4;
    public static final int TYPE_HOLDER_MARKET_LOCAL =5;
    public static final int TYPE_HOLDER_MARKET_WORLD =6;

    public static final int TYPE_HOLDER_IMAGES =7;
    public static final int TYPE_HOLDER_IMAGES_DELETABLE =8;
    public static final int TYPE_HOLDER_IMAGES_CATALOG =9;


    public static BaseHolder buildHolder(int type, View v)
    {

        // Passes a null renderer, so asking this overload for TYPE_HOLDER_IMAGES_CATALOG always
        // throws.
        return  buildHolder(type,v,null);
    }

    public static BaseHolder buildHolder(int type, View v, ImageRenderer mImageLoader)
    {

        switch(type) {
                case TYPE_HOLDER_IMAGES:{

                return  new HolderImages(v,  mImageLoader);}
            // The same holder as TYPE_HOLDER_IMAGES, with its delete button shown.
            case TYPE_HOLDER_IMAGES_DELETABLE:{
                return  new HolderImages(v, true, mImageLoader);}

            case TYPE_HOLDER_IMAGES_CATALOG:{

                // The catalog holder needs a renderer, so a null one fails here when the holder is
                // built rather than later when it binds an item.
                if(mImageLoader==null) {
                    throw new IllegalArgumentException("CustomImageLoader is null");
                }
                return  new HolderImagesCatalog(v, mImageLoader);}

            default:

                throw new IllegalArgumentException("type of holder dose not exist");

        }
    }

}

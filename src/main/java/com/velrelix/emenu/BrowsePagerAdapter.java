/*
 * Builds the pages of a swipeable image viewer. The page count and each page's view come from
 * either one image resource or a list of file paths. jpg and png files are decoded and scaled to
 * the screen size, and any other path gets the browse_html layout.
 */
package com.velrelix.emenu;

import android.graphics.Point;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velrelix.baselib.android.utils.MiniUtil;
import com.velrelix.emenu.exlib.ImageScaler;

final class BrowsePagerAdapter extends PagerAdapter
{
    final ActivityBrowse activity;
    /**
     * Page count, fixed in the constructor and returned unchanged by getCount.
     */
    private int count=0;
    private String paths[];
    private int resId;

    public BrowsePagerAdapter(ActivityBrowse activity, String paths[], int resId)
    {
        super();
        count = 0;
        this.activity = activity;
        this.paths = paths;
        this.resId = resId;
        // A positive resource id means one resource page and the paths are ignored. A null path
        // array also gives one page. Otherwise there is one page per path, so 3 paths give 3
        // pages.
        if (resId > 0 || paths == null)
        {
            count = 1;
        } else
        {
            count = paths.length;
        }
    }

    @Override
    public final int getCount()
    {
        return count;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewgroup, int position)
    {
        View view;
        if (resId > 0) {
            view = LayoutInflater.from(activity).inflate(R.layout.browse_picture, null);
            assert view != null;
            ((ImageView) view.findViewById(R.id.browse_img_show)).setImageResource(resId);
        } else {
            String path = paths[position];
            LayoutInflater layoutinflater = LayoutInflater.from(activity);
            // The extension is compared ignoring case, so "JPG" and "png" both take the image
            // branch.
            String extension = MiniUtil.fileExtension(path);
            if (extension.toLowerCase().equals("jpg") || extension.toLowerCase().equals("png"))
            {
                view = layoutinflater.inflate(R.layout.browse_picture, null);
                ImageView imageview = (ImageView) view.findViewById(R.id.browse_img_show);
                Point point = new Point();
                activity.getWindowManager().getDefaultDisplay().getSize(point);
                // The bitmap is scaled to the display size read just above, and the orientation is
                // read from the file itself.
                imageview.setImageBitmap(ImageScaler.getScaledImage(path, ImageScaler.getOrientation(path), point.x, point.y));
            } else
            {
                view = layoutinflater.inflate(R.layout.browse_html, null);
            }
        }
        // The returned object is the page view itself, which is why isViewFromObject compares by
        // identity and destroyItem casts it back to a View.
        viewgroup.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

}

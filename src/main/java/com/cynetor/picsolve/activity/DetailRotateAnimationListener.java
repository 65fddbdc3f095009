/*
 * Handles the end of the rotate animation on the detail photo; isRotating stays true from the
 * animation's start until its end handler finishes. On end, it rotates the shown bitmap by 90
 * degrees and advances the stored angle. It replaces the full image and the thumbnail in the
 * image-loader cache under the activity's keys and saves the new angle for this user and photo.
 * Finally it clears the animation and notifies the activity.
 */
package com.cynetor.picsolve.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.cynetor.picsolve.api.PicsolveApi;
import com.cynetor.picsolve.utils.BitmapUtils;

final class DetailRotateAnimationListener implements Animation.AnimationListener {

    final DetailActivity activity;

    DetailRotateAnimationListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation arg0) {
        this.activity.isRotating = true;
    }

    @Override
    public final void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public final void onAnimationEnd(Animation arg0) {
        boolean reverseRotation;
        
        // The shown bitmap is recycled only when this screen made it, i.e. the angle differs from
        // the photo's original one.
        if (this.activity.rotation != this.activity.originalRotation) {
            reverseRotation = true;
        } else {
            reverseRotation = false;
        }

        ImageView photoView = this.activity.photoView;
        BitmapDrawable drawable = (BitmapDrawable) photoView.getDrawable();
        Bitmap rotatedBitmap = null;
        // If the photo view has no drawable yet, the angle, cache and saved-rotation updates are
        // all skipped. The animation is still cleared and the activity still notified.
        if (drawable != null) {
            rotatedBitmap = BitmapUtils.rotateViewBitmap(photoView, drawable.getBitmap(), 90.0F, reverseRotation);
        }

        if (rotatedBitmap != null) {
            // The angle stays a multiple of 90 between 0 and 270. For example, 270 + 90 = 360, and
            // 360 % 360 = 0.
            this.activity.rotation = (this.activity.rotation + 90) % 360;

            this.activity.application.imageLoader.cacheBitmap(this.activity.imageCacheKey, rotatedBitmap);

            Bitmap thumbnail = this.activity.application.imageLoader.getCachedBitmap(this.activity.thumbnailCacheKey);
            // The thumbnail is rotated only while it is still in the cache; if it is missing, that
            // step is skipped.
            if (thumbnail != null) {
                Bitmap rotatedThumbnail = BitmapUtils.rotateBitmap(thumbnail, 90.0F, reverseRotation);
                this.activity.application.imageLoader.cacheBitmap(this.activity.thumbnailCacheKey, rotatedThumbnail);
            }

            PicsolveApi picsolve = this.activity.application.loadUserSettings();
            // The angle is saved per user and photo id, so the saved rotation belongs to this
            // photo for this account.
            picsolve.cache.saveRotation(this.activity.sessionData.getUserId(), this.activity.photoId, this.activity.rotation);
        }
        
        this.activity.photoView.clearAnimation();

        this.activity.isRotating = false;
        DetailActivity.onRotationFinished(this.activity);
    }
}

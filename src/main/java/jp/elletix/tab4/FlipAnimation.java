/*
 * Flips one view to another over 500 ms by rotating about the Y axis around a fixed pivot.
 * applyTransformation turns progress into an angle, swaps visibility once at the halfway point,
 * and builds the frame matrix with a Camera created in initialize. reverse exchanges the two views
 * and turns the rotation the other way, so it belongs before the animation starts.
 */
package jp.elletix.tab4;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {
    // 2Dの画面上に、3Dで表示させるためのカメラクラス
    private Camera camera;

    // 変化させるView(2方向分)
    private View fromView;
    private View toView;

    // 回転軸（中心からの距離）
    private float pivotX;
    private float pivotY;

    // falseのときは逆方向に回転する
    private boolean forward = true;

    //途中でviewを切り替えたかどうか
    private boolean swapped;

    /**
     * pivotX and pivotY are in the animated view's own pixels; passing half its width and height
     * flips it about its centre.
     */
    public FlipAnimation(View fromView, View toView, int pivotX, int pivotY) {

        // 変化させるViewを設定。
        this.fromView = fromView;
        this.toView = toView;
        // 中心点をセット
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        // アニメーションの持続時間
        setDuration(500);
        // 終了後の表示状態を保持
        setFillAfter(true);
        // 動き方の設定
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    // Animationをひっくり返す。
    public void reverse() {
        forward = false;
        View switchView = toView;
        toView = fromView;
        fromView = switchView;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // 中間点
        final float centerX = pivotX;
        final float centerY = pivotY;
        // For interpolatedTime 0.25 the angle is PI/4 and degrees is 45. At 0.75 degrees is 135
        // and rotation is -45, so the second half turns from -90 back to 0.
        double angle = Math.PI * interpolatedTime;
        // 回転角度
        //end状態で180度なので...deg値は0~180。
        final float degrees = (float) (180.0 * angle / Math.PI);
        float rotation;
        if (interpolatedTime < 0.5f) {
            // 表面表示状態(0~90度の間)、そのまま処理
            rotation = degrees;
        } else {
            // 裏面表示状態(90~180度の間)なら、180引いて、-90~0度に修正
            rotation = (degrees - 180);
            // どっち用のViewを表示すればいいのか
            if (!swapped) {
                // 今は裏面が見えているので、表にする
                fromView.setVisibility(View.GONE);
                // 実際は90度のときに切り替える。
                toView.setVisibility(View.VISIBLE);
                // swappedがあるので、0以降は一回しか通らない
                // 90度持ってくるのが目的なので、一番最初呼ばれれば十分。
                swapped = true;
            }
        }

        // 座標変換のためのカメラ
        final Matrix matrix = t.getMatrix();
        camera.save();
        // sin(angle) is 0 at both ends and 1 at the middle, so the view recedes up to 150 units at
        // 90 degrees and comes back flat.
        camera.translate(0.0f, 0.0f, (float) (Math.sin(angle) * 150));
        // Y軸を中心に回転
        camera.rotateY(forward ? rotation : -rotation);
        camera.getMatrix(matrix);
        camera.restore();

        // 中心に戻す
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // カメラを生成
        camera = new Camera();
    }
}

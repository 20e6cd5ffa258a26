package com.bellavo.daojia.utils;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Quadratic Bézier evaluator with a fixed control point. With P0=(0,0), P1=(50,100), P2=(100,0)
 * and t=0.5 it returns (50,50).
 */
public class PointFTypeEvaluator implements TypeEvaluator<PointF> {

    PointF control;

    public PointFTypeEvaluator(PointF control){
        this.control = control;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        //获取初始贝塞尔曲线的点
        return getBezierPoint(startValue,endValue,control,t);
    }

    /**
     * One instance is reused and returned by every call; copy it before the next evaluate.
     */
    PointF mPointF = new PointF();

    /**
     * 获取贝塞尔点
     * 公式:B(t) = (1 - t)^2 *  P0 + 2t(1 - t)P1 + t^2*P2, t∈[0,1]
     * 动画0-1的过程,也就是P0,P1,P2这三个点,在B(t)这条曲线行走的过程
     * P0 起点, P1 控制点, P2 终点
     */
    private PointF getBezierPoint(PointF P0, PointF P2, PointF P1, float t) {
        //1 - t,简写为u  (1 - t) = u.
        float u = 1.0f - t;
        //返回值:目标点
        mPointF.x = u * u * P0.x + 2 * t * u * P1.x + t * t * P2.x;
        mPointF.y = u * u * P0.y + 2 * t * u * P1.y + t * t * P2.y;
        return mPointF;
    }


}

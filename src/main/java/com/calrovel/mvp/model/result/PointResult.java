package com.calrovel.mvp.model.result;

public class PointResult {
}

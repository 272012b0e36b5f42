/*
 * Value holder that BaseOptimizationActivity sends to OptimizationAnimActivity as a Serializable
 * intent extra; every field is final and set only by the constructor. The title is passed to
 * String.format with one int, and a null or empty title makes the screen skip its prompt and
 * button.
 */
package com.sdk.external.core;

import java.io.Serializable;

/**
 * What OptimizationAnimActivity shows: the prompt's title and button, the animation asset, and the
 * result's text and title.
 */
public final class OptimizationData implements Serializable {
    private final String title;
    private final String buttonText;
    private final String animationAsset;
    private final String resultText;
    private final String resultTitle;

    public OptimizationData(String title, String buttonText, String animationAsset, String resultText, String resultTitle) {
        this.title = title;
        this.buttonText = buttonText;
        this.animationAsset = animationAsset;
        this.resultText = resultText;
        this.resultTitle = resultTitle;
    }

    public final String getTitle() {
        return title;
    }

    public final String getButtonText() {
        return buttonText;
    }

    public final String getAnimationAsset() {
        return animationAsset;
    }

    public final String getResultText() {
        return resultText;
    }

    public final String getResultTitle() {
        return resultTitle;
    }
}

/*
 * Holds a number locally as a double and remembers whether it was built from an int, so its string
 * form can drop the decimal part.
 */
package com.alibaba.jsi.standard.js;

import com.alibaba.jsi.standard.JsRuntime;

public class JsNumber extends JsScalar {
    public double value;
    public boolean intFlag;
    public JsNumber(double num){
        this.value = num;
        this.intFlag = false;
    }

    public JsNumber(int num){
        this.value = num;
        this.intFlag = true;
    }

    @Override
    public String toJsString(JsRuntime runtime) {
        // For int-built values the cast removes the fraction, so 5 prints as 5 rather than 5.0.
        if (this.intFlag)
            return String.valueOf((int)this.value);
        return String.valueOf(this.value);
    }

    @Override
    public boolean isNumber() {
        return true;
    }

    /**
     * True only when the int constructor was used, even if a double held a whole number.
     */
    public boolean getIntFlag(){
        return this.intFlag;
    }

    public double getValue(){
        return this.value;
    }
}

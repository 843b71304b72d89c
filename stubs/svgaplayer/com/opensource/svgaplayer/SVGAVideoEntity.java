// Stand-in for SVGAPlayer's SVGAVideoEntity (not served): a decoded animation; the stand-in parser's are empty (no frames).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    SVGAVideoEntity() {
    }
}

// Stand-in for com.anychart:AnyChart-Android (Stroke): a line style.
package com.anychart.graphics.vector

class Stroke

// Stand-in for com.anychart:AnyChart-Android (enums): the values the charts name.
package com.anychart.enums

enum class Anchor { LEFT_CENTER }

enum class MarkerType { CIRCLE }

enum class TooltipPositionMode { POINT }

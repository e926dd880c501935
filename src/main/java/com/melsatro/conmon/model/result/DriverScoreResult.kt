package com.melsatro.conmon.model.result

/** The driver's score: the mean of the ratings of their rated orders (null before the first) and how many. */
class DriverScoreResult(val score: Double?, val count: Int)

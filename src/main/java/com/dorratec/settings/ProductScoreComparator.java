/*
 * Orders products by descending integer score read from header 8, so higher scores sort first; a
 * missing or unparseable header counts as a score of 0.
 */
package com.dorratec.settings;

import com.lorlerex.billing.ResponseWrapper;

import java.util.Comparator;

class ProductScoreComparator implements Comparator {
	final VipWindow window;

	ProductScoreComparator(VipWindow vipWindow) {
		window = vipWindow;
	}

	@Override
	public int compare(Object left, Object right) {
		return compareScores((ResponseWrapper) left, (ResponseWrapper) right);
	}

	public int compareScores(ResponseWrapper left, ResponseWrapper right) {
		int leftScore = getScore(left);
		int rightScore = getScore(right);

		// Right minus left gives descending order: scores 5 and 2 return -3, so the score-5
		// product comes first.
		return rightScore - leftScore;
	}

	private int getScore(ResponseWrapper product) {
		int score = 0;
		String scoreStr = product.getHeader(8);
		if (scoreStr != null) {
			try {
				score = Integer.parseInt(scoreStr, 10);
			} catch (Exception ex) {

			}
		}
		return score;
	}
}

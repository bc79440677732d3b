package com.honeywell.raesystems.bwultra.troubleshooting;

/**
 * Holds the alternating cause and solution strings for one troubleshooting problem.
 */
public class CauseAndSolutionModel {
    String [] CauseAndSolution;

    public CauseAndSolutionModel(String[] causeAndSolution) {
        this.CauseAndSolution = causeAndSolution;
    }

    public String[] getCauseAndSolution() {
        return CauseAndSolution;
    }

    public void setCauseAndSolution(String[] causeAndSolution) {
        this.CauseAndSolution = causeAndSolution;
    }
}

/*
 * Holds one problem's cause-and-solution strings, as loaded from a resource array, so the list can
 * be carried to Activity_solution.
 */
package com.honeywell.raesystems.bwultra.troubleshooting;

public class CauseAndSolutionModel {
    String [] causeAndSolution;

    public CauseAndSolutionModel(String[] causeAndSolution) {
        this.causeAndSolution = causeAndSolution;
    }

    public String[] getCauseAndSolution() {
        return causeAndSolution;
    }

    public void setCauseAndSolution(String[] causeAndSolution) {
        this.causeAndSolution = causeAndSolution;
    }
}

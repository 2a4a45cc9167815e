/*
 * Parses an RSF file one line at a time into three [name, id] pairs: relation, source and
 * destination. Tabs separate the fields, and "#" separates a name from its id. One shared instance
 * is used, and setBufferedReader must be called before isReady or ConsumeLine. The getters return
 * the pairs of the last consumed line.
 */
package SelvaRo;

import java.io.BufferedReader;
import java.io.IOException;

public final class RSFLineConsumer {
	
	private static RSFLineConsumer instance = null;
	
	/**
	 * A reused buffer whose arrays the getters return. A line with fewer than three fields leaves
	 * the earlier line's values in the remaining slots.
	 */
	private String[][] rsfLineTokensSq = new String[3][2];
	
	private BufferedReader rsfBR;
	
	private int LineCounter = 0;
		
	private RSFLineConsumer() {
		
	}
	
	public static RSFLineConsumer getInstance() {
		if (instance == null) {
			instance = new RSFLineConsumer();
		}
		return instance;
	}
	
	public void ConsumeLine() {
		
		String rsfLine = "";
		
		// Reading a single line
		try {
			// Counts calls, which printLineNo prints.
			LineCounter++;
			rsfLine = rsfBR.readLine();
		} catch (IOException e) {
			System.out.println(e.getMessage());
		}

		String[] rsfLineTokens = rsfLine.split("\t");
		
		int i = 0;
		
		for (String e : rsfLineTokens) {
			this.rsfLineTokensSq[i] = e.split("#");			
			i++;
		}

		// For example, the fields call, "foo"#12 and bar#M3 give ["call","-1"], ["foo","12"] and
		// ["bar","M3"]. A field like a#b#c splits into three parts and becomes ["a","-1"].
		for (i = 0; i<3; i++) {
			if (rsfLineTokensSq[i].length != 2) {
				rsfLineTokensSq[i] = new String[] {rsfLineTokensSq[i][0], "-1"};
			}
			if (rsfLineTokensSq[i][0] != null)
				if (rsfLineTokensSq[i][0].endsWith("\"") && rsfLineTokensSq[i][0].startsWith("\"")) {
					rsfLineTokensSq[i][0] = rsfLineTokensSq[i][0].substring(1, rsfLineTokensSq[i][0].length() - 1); 
				}
		}
		
				
		
	}

	public void setBufferedReader(BufferedReader br) {
		this.rsfBR = br;	
	}
	
	
	public String[] getSource() {
		return rsfLineTokensSq[1];
	}
	
	public String[] getDestination() {
		return rsfLineTokensSq[2];
	}
	
	public String[] getRelation() {
		return rsfLineTokensSq[0];
	}
	
	public boolean isReady() throws IOException {
		// BufferedReader.ready tells whether a read can proceed without blocking, and
		// CreateHashMaps uses it to decide whether to read more lines.
		return rsfBR.ready();
	}
	
	public void printLineNo() {
		System.out.println(LineCounter);
	}
	
	
}

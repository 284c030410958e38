/*
 * Turns repeated scan results into entry and dwell events by keeping a state per device address.
 * addRegion and removeRegion maintain the regions. Each call to collectStateChanges matches the
 * scanned single beacons and multi-ID groups against every region and advances each matching
 * address, then moves every address not seen in that call toward ENTER or EXIT. Event codes and
 * the regions added to the caller's list are appended in pairs, so index n of one belongs to index
 * n of the other.
 */
package com.privilin.sdk.locate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// Tracks the monitoring state of scanned beacons against the registered regions.
public final class RegionMonitor {
	/**
	 * Minimum RSSI for a beacon to count as inside a region. A reading of -90 passes and -91
	 * fails.
	 */
	private static int rssiThreshold = -90;
	private static int defaultCount = 0;

	/**
	 * Codes stored in DeviceState.state. The value 0 also acts as a state, reached from ENTER or
	 * EXIT when a device is seen again.
	 */
	public static int STATE_ENTER = 1;
	public static int STATE_DWELL = 2;
	private static int STATE_EXIT = 11;
	private static int STATE_INSIDE = 22;

	/**
	 * Registered SKYRegion objects, checked in list order.
	 */
	private ArrayList regions = new ArrayList();
	/**
	 * Maps device address to DeviceState and lives across calls. Single beacons and multi-ID
	 * groups share this map, so an equal address shares one state.
	 */
	private Map deviceStates = new HashMap();

	// Fire when device.state changes given ranges and regions of current iBeacons.
	// And modify device.state.
	public final List collectStateChanges(List ranges,
			List multiIDs, List stateChangeRegions) {
		List event = new ArrayList();
		try {
			// Each region is tested against every single beacon and then every multi-ID group. A
			// device matching two regions is advanced twice in one call, for example from 0 to
			// DWELL and then from DWELL to INSIDE.
			for (int i = 0; i < regions.size(); i++) {
				// It only returns an event when a device in a region.
				for (int j = 0; j < ranges.size(); j++) {
					if (!isBeaconInRegion(
							(PriviLin) ranges.get(j),
							(SKYRegion) regions.get(i))) {
						continue;
					}

					// Find a device's old status(state) Map.Entry of Map.
					if (deviceStates.containsKey(((PriviLin)ranges.get(j)).getDeviceAddress())) {
						System.out.println("MonitorLog:single id:" + ((PriviLin)ranges.get(j)).getDeviceAddress());
						System.out.println("MonitorLog:containsKey");
						DeviceState device = new DeviceState(this);
						device = (DeviceState) deviceStates.get(((PriviLin)ranges.get(j)).getDeviceAddress());
						// Mark the key has been scan.
						device.scanned = true;
						
						System.out.println("MonitorLog:lastState:" + String.valueOf(device.state));
						// With several matching regions, the last one in list order is what the
						// unscanned step later compares against.
						device.lastRegion = new SKYRegion((SKYRegion) regions.get(i));
						// Just a pattern : STATE_ENTER, STATE_DWELL.
						if (device.state == 0) {
							device.state = STATE_DWELL;
							deviceStates.put(((PriviLin)ranges.get(j)).getDeviceAddress(), device);
							// Add a new DWELL state to return list, mind the region as well.
							event.add(Integer.valueOf(STATE_DWELL));
							stateChangeRegions.add((SKYRegion) regions.get(i));
						} else if (device.state == STATE_DWELL) {
							device.state = STATE_INSIDE;
							deviceStates.put(((PriviLin)ranges.get(j)).getDeviceAddress(), device);
						} else if (device.state == STATE_ENTER) {
							device.state = 0;
							deviceStates.put(((PriviLin)ranges.get(j)).getDeviceAddress(), device);
						} else if (device.state == STATE_EXIT) {
							device.state = 0;
							deviceStates.put(((PriviLin)ranges.get(j)).getDeviceAddress(), device);
						} else if (device.state == STATE_INSIDE) {
							device.state = STATE_INSIDE;
							deviceStates.put(((PriviLin)ranges.get(j)).getDeviceAddress(), device);
						}
						
						System.out.println("MonitorLog:nowState:" + String.valueOf(device.state));
						
					} else {
						System.out.println("MonitorLog:single not containsKey");
						System.out.println("MonitorLog:device:" + ((PriviLin)ranges.get(j)).getDeviceAddress() + "," + ((PriviLin)ranges.get(j)).getProximityUUID() + "," + String.valueOf(((PriviLin)ranges.get(j)).getMajor()) + "," + String.valueOf(((PriviLin)ranges.get(j)).getMinor()));
						System.out.println("MonitorLog:region:" + ((SKYRegion) regions.get(i)).getDeviceAddress() + "," + ((SKYRegion) regions.get(i)).getProximityUUID() + "," + String.valueOf(((SKYRegion) regions.get(i)).getMajor()) + "," + String.valueOf(((SKYRegion) regions.get(i)).getMinor()));
						// A first sighting only records the address as scanned, and no event comes
						// from it in this call.
						DeviceState device = new DeviceState(this);
						device.scanned = true;
						deviceStates.put(((PriviLin)ranges.get(j)).getDeviceAddress(), device);
						
						System.out.println("MonitorLog:nowState:" + String.valueOf(device.state));
					}
				}
				
				// if a multiIDBeacon exists
				for (int k=0; k<multiIDs.size();k++){
					// It only returns an event when a device in a region.
					if (!isAnyBeaconInRegion(
							(PriviLinMultiIDs) multiIDs.get(k),
							(SKYRegion) regions.get(i))) {
						continue;
					}
					if (deviceStates.containsKey(
								((PriviLinMultiIDs) multiIDs.get(k)).getDeviceAddress())) {
						System.out.println("MonitorLog:multi id:" + ((PriviLinMultiIDs)multiIDs.get(k)).getDeviceAddress());
						System.out.println("MonitorLog:containsKey");
						DeviceState device = new DeviceState(this);
						device = (DeviceState) deviceStates.get(
								((PriviLinMultiIDs) multiIDs.get(k)).getDeviceAddress());
						// Mark the key has been scan.
						device.scanned = true;
						
						System.out.println("MonitorLog:lastState:" + String.valueOf(device.state));
						
						device.lastRegion = new SKYRegion((SKYRegion) regions.get(i));
						// Just a pattern : STATE_ENTER, STATE_DWELL.
						if (device.state == 0) {
							device.state = STATE_DWELL;
							deviceStates.put(((PriviLinMultiIDs) multiIDs.get(k)).getDeviceAddress(), device);
						} else if (device.state == STATE_DWELL) {
							device.state = STATE_INSIDE;
							deviceStates.put(((PriviLinMultiIDs) multiIDs.get(k)).getDeviceAddress(), device);
							// Add a new DWELL state to return list, mind the region as well.
							event.add(Integer.valueOf(STATE_DWELL));
							stateChangeRegions.add((SKYRegion) regions.get(i));
						} else if (device.state == STATE_ENTER) {
							device.state = 0;
							deviceStates.put(((PriviLinMultiIDs) multiIDs.get(k)).getDeviceAddress(), device);
						} else if (device.state == STATE_EXIT) {
							device.state = 0;
							deviceStates.put(((PriviLinMultiIDs) multiIDs.get(k)).getDeviceAddress(), device);
						} else if (device.state == STATE_INSIDE) {
							device.state = STATE_INSIDE;
							deviceStates.put(((PriviLinMultiIDs) multiIDs.get(k)).getDeviceAddress(), device);
						}
						
						System.out.println("MonitorLog:nowState:" + String.valueOf(device.state));
					} else {
						System.out.println("MonitorLog:multi not containsKey");
						System.out.println("MonitorLog:device:" + ((PriviLinMultiIDs) multiIDs.get(k)).getDeviceAddress());
						System.out.println("MonitorLog:region:" + ((SKYRegion) regions.get(i)).getDeviceAddress() + "," + ((SKYRegion) regions.get(i)).getProximityUUID() + "," + String.valueOf(((SKYRegion) regions.get(i)).getMajor()) + "," + String.valueOf(((SKYRegion) regions.get(i)).getMinor()));
						DeviceState device = new DeviceState(this);
						device.scanned = true;
						deviceStates.put(((PriviLinMultiIDs) multiIDs.get(k)).getDeviceAddress(), device);
						
						System.out.println("MonitorLog:nowState:" + String.valueOf(device.state));
					}
					
				}
			}

			// It might multiple occurance of event.
			// A device that was not scanned this time moves to ENTER or EXIT,
			// depending only on its previous state; an ENTER reports the
			// device's last region.
			Iterator deviceStateIter = deviceStates.entrySet().iterator();
			while (deviceStateIter.hasNext()) {
				Map.Entry me = (Map.Entry) deviceStateIter.next();
				DeviceState device = new DeviceState(this);
				device = (DeviceState) me.getValue();
				if (!device.scanned) {
					System.out.println("MonitorLog:not scan:" + (String)me.getKey());
					
					System.out.println("MonitorLog:lastState:" + String.valueOf(device.state));
					
					// Key has't been scan.
					// Just STATE_ENTER, STATE_EXIT.
					if (device.state == 0 || device.state == STATE_DWELL
							|| device.state == STATE_INSIDE) {
						device.state = STATE_ENTER;
					} else if (device.state == STATE_EXIT
							|| device.state == STATE_ENTER) {
						device.state = STATE_EXIT;
					}
					
					System.out.println("MonitorLog:nowState:" + String.valueOf(device.state));
					// Only devices that just became ENTER report, once for each registered region
					// equal to lastRegion. If that region was removed meanwhile, no event is
					// produced.
					if (device.state == STATE_ENTER){
						for (int i=0;i<regions.size();i++){
							if (((SKYRegion) regions.get(i)).equals(device.lastRegion)){
								System.out.println("MonitorLog:add region:" + device.lastRegion.getIdentifier());
								event.add(Integer.valueOf(STATE_ENTER));
								stateChangeRegions.add((SKYRegion) regions.get(i));
							}
						}
					}
				}
				// The flag is cleared for every entry, scanned or not, so the next call sees only
				// the devices matched in that call. Clearing it before the check above would make
				// every device look unscanned.
				device.scanned = false;
			}
		} catch (Exception e) {
		}
		// An exception inside the loops ends processing early. The events and state changes made
		// up to that point are kept and returned.
		return event;
	}

	// check if the beacon is in the region
	// mind rssiThreshold as well
	private static boolean isBeaconInRegion(PriviLin beacon,
			SKYRegion region) {
		// Address, UUID, major and minor each match when the region holds its wildcard
		// ("FALSE_DEVICE_ADDRESS", "FALSE_PROXIMITY_UUID" or -1) or equals the beacon's value, and
		// the RSSI must also reach rssiThreshold. For example, a region with major 5 and every
		// other field a wildcard accepts a major-5 beacon at -80 but not at -95.
		beacon.getDeviceAddress().equals("19:18:FC:00:18:6C");
		// Find a beacon in a given region.
		return (region != null)
				&& (region.getDeviceAddress().equals("FALSE_DEVICE_ADDRESS")
					|| !region.getDeviceAddress().equals("FALSE_DEVICE_ADDRESS")
					&& region.getDeviceAddress().equals(beacon.getDeviceAddress()))

				&& (region.getProximityUUID().equals("FALSE_PROXIMITY_UUID")
					|| !region.getProximityUUID().equals("FALSE_PROXIMITY_UUID")
					&& region.getProximityUUID().equals(beacon.getProximityUUID()))

				&& ((region.getMajor() == -1)
					|| (region.getMajor() != -1)
					&& (region.getMajor() == beacon.getMajor()))

				&& ((region.getMinor() == -1)
					|| (region.getMinor() != -1)
					&& (region.getMinor() == beacon.getMinor()))
				&& (beacon.getRssi() >= rssiThreshold);
	}
	
	/**
	 * Returns true as soon as one beacon in the group matches. A null region or an empty group
	 * gives false.
	 */
	private boolean isAnyBeaconInRegion(PriviLinMultiIDs multiIDs, SKYRegion region){
		boolean bInRegion = false;
		if (region != null){
			for (int i=0; i<multiIDs.getBeaconList().size();i++){
				if (isBeaconInRegion(
						(PriviLin)multiIDs.getBeaconList().get(i), region)){
					return true;
				}
			}
		}
		return bInRegion;
	}

	public final void addRegion(SKYRegion _region) {
		// Adding and removing both lock on the list itself.
		synchronized (regions) {
			regions.add(_region);
		}
	}

	public final void removeRegion(SKYRegion _region) {
		synchronized (regions) {
			// Removes the first region equal to the argument, if there is one.
			regions.remove(_region);
		}
	}

	public final int getRegionCount() {
		return regions.size();
	}
}

/*
 * Runs the phone side of adding a camera as a chain of steps: environment check, registration,
 * connecting to the camera, configuring it, restoring the phone's WiFi and polling until the
 * camera is online. Each step reports its outcome as a SetupStatus through onSetupChanged to the
 * base class. init must be called before start and the other steps. Several steps hand work to a
 * worker thread whose listener reports back later, so the status field is written from several
 * threads. A Timer started in start raises a progress value on each tick. stop marks the setup
 * stopped, after which every status report is dropped.
 */
package com.fenvavel.opensdk.setup.conn;

import android.content.Context;
import android.text.TextUtils;

import com.cms.iermu.cms.CmsUtil;
import com.fenvavel.opensdk.ErmuOpenSDK;
import com.fenvavel.opensdk.OSLog;
import com.fenvavel.opensdk.api.model.CamLive;
import com.fenvavel.opensdk.setup.model.CamDev;
import com.fenvavel.opensdk.setup.model.CamDevConf;
import com.fenvavel.opensdk.setup.scan.WifiNetworkManager;

import java.util.Timer;
import java.util.TimerTask;

public class SetupDev extends BaseSetupDev implements ISetupDevStep {

	private CamDev dev;
	private CamDevConf conf;

	/**
	 * Last status passed to onSetupChanged; it is read without locking by the listener callbacks
	 * and the progress timer thread to skip repeated callbacks and to choose the progress.
	 */
	private SetupStatus status; // 配置状态
	/**
	 * Set by a successful configDev callback and uploaded by checkDevOnline when non-empty.
	 */
	private String devInfo; // 设备接口返回信息
	private String uid; // 用户ID
	private String baiduUID; // Baidu用户ID
	private String baiduAccessToken; // BaiduToken
	/**
	 * Filled by a successful registerDev. While it is non-empty, registerDev reports success at
	 * once, and configDev sends it with the bind info.
	 */
	private String streamId; // CMS注册流媒体ID
	/**
	 * Set when registration returned code 31350 with a connect ID; configDev then asks the camera
	 * to reset.
	 */
	private boolean registedNotpermission; // 已注册但无权限标志

	// 配置设备进度相关对象
	private TimerTask progressTask;
	private Timer progressTimer;
	/**
	 * Raised by onUpdateProgress up to 99 and jumped to 100 on SETUP_SUCCESS; connectDev sets it
	 * to 1 after a manual AP wait.
	 */
	private int progress; // 配置进度

	// 配置设备环境相关对象
	private Context context;
	/**
	 * At most one online checker is kept, because checkDevOnline interrupts the previous one
	 * before starting another.
	 */
	private CheckDevOnLineRunnable checkDevOnLineRunnabe;
	private HiwifiConnectRunnable hiWifiRunnable;

	// 配置设备相关对象
	private WifiNetworkManager wifiNetManager;
	private WifiConnectRunnable devWifiRunnable;
	private RegisterDevRunnable registerDevRunnable;
	private ConfigDevRunnable confDevRunable;

	// 恢复Wifi网络相关对象
	private WifiConnectRunnable wifiRunnable;

	/**
	 * Reads the user IDs, Baidu token and context from the SDK instance once, so later changes
	 * there are not seen by this object.
	 */
	public SetupDev() {
		status = SetupStatus.SETUP_ENV_INITNG;
		registedNotpermission = false;
		progress = 0;

		this.uid = ErmuOpenSDK.newInstance().getUid();
		this.baiduUID = ErmuOpenSDK.newInstance().getBaiduUid();
		this.baiduAccessToken = ErmuOpenSDK.newInstance().getBaiduToken();

		this.context = ErmuOpenSDK.newInstance().getContext();
		this.wifiNetManager = WifiNetworkManager.getInstance(context);
	}

	@Override
	protected synchronized void onSetupChanged(SetupStatus status) {
		// Once stopped, every later status is dropped, including statuses from threads still
		// finishing after stop.
		if (this.status == SetupStatus.SETUP_STOPTED)
			return;

		// 传递状态
		super.onSetupChanged(status);
		// 更新当前状态
		synchronized (SetupDev.class) {
			this.status = status;
		}
	}

	/**
	 * Blocks the calling thread for millis while holding this object's lock, then reports. An
	 * interrupt during the sleep means the status is never reported.
	 */
	private synchronized void postDelayedStatus(SetupStatus status, long millis) {
		try {
			Thread.sleep(millis);
			onSetupChanged(status);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void init(CamDev dev, CamDevConf conf) {
		this.dev = dev;
		this.conf = conf;
	}

	@Override
	public void start() {
		onSetupChanged(SetupStatus.SETUP_ENV_INITNG);

		final int devType = dev.getDevType();
		final long scanTime = dev.getScanTime();
		// Checks run in order and only the first failing one is reported. For example, devType 3
		// with a matching SSID and a scanTime 90000 ms ago exceeds the 80000 ms limit and reports
		// SETUP_ENV_SMART_TIMEOUT.
		long currentTime = System.currentTimeMillis();

		final String wifi_SSID = conf.getWifiSSID();
		final String SSID_SUB = wifiNetManager.getSSIDSub();
		// 设备是百度设备
		if (dev.getConnectType() == 1 && (TextUtils.isEmpty(baiduUID) || TextUtils.isEmpty(baiduAccessToken))) {
			// Each environment failure is reported 1.5 s later on this thread, and no timer or
			// worker is started.
			postDelayedStatus(SetupStatus.SETUP_ENV_NOTBIND_BAIDU, 1500l);
		}
		// 设备未激活
		else if ("22817078135".equals(dev.getDevID())) {
			// This one fixed device ID is treated as not activated.
			postDelayedStatus(SetupStatus.SETUP_ENV_DEV_NOTACTIVE, 1500l);
		}
		// 智能配置模式时未连接指定热点
		else if (devType == 3 && !SSID_SUB.equals(wifi_SSID)) {
			// SMARTCONFIG mode not match SSID
			postDelayedStatus(SetupStatus.SETUP_ENV_SMART_WIFI_NOMATCH, 1500l);
		}
		// 智能配置模式时超时
		else if (devType == 3 && currentTime - scanTime > 80 * 1000l) {
			// SMARTCONFIG mode not match timeout
			postDelayedStatus(SetupStatus.SETUP_ENV_SMART_TIMEOUT, 1500l);
		} else {
			// hiwifi初始化
			if (devType == 4) {
				// HiWiFi devices finish environment setup only when this callback arrives; a
				// connect type of -1 means no usable IP was found.
				hiWifiRunnable = new HiwifiConnectRunnable(dev.getBSSID());
				hiWifiRunnable.setOnHiWifiConnectListener(new HiwifiConnectRunnable.HiWifiConnectListener() {
					@Override
					public void onHiWifiConnected(CamDev devce) {
						OSLog.i("hiwifiIpType", devce.getConnectType() + "======" + devce.getDevIP());
						// hiwifi未连接热点，ip不正确
						if (devce.getConnectType() == -1) {
							String errMsg = "hiwifi连接失败";
							OSLog.i(errMsg);
							onSetupChanged(SetupStatus.SETUP_ENV_HIWIFI_CONNEVCT_TIMEOUT);
						} else {
							OSLog.i("hiwifi连接成功 ip:", devce.getDevIP());
							// The found IP and connect type are copied into the shared device
							// object used by later steps.
							dev.setDevIP(devce.getDevIP());
							dev.setConnectType(devce.getConnectType());
							onSetupChanged(SetupStatus.SETUP_ENV_INITED);
						}
					}
				});
				// 判断并设置hiwifi ip地址
				hiWifiRunnable.start();
			}

			// 初始化进度计时器
			progressTimer = new Timer();
			progressTask = new TimerTask() {
				@Override
				public void run() {
					onUpdateProgress();
				}
			};
			// 设置配置进度定时器
			int delay = 150;
			// Tick interval in ms is 150 by default, 250 for devType 0 and 400 for devType 4. At
			// 250 ms the bar needs about 99 × 0.25 = 24.75 s to reach 99.
			if (devType == 0) {
				delay = 250;
			} else if (devType == 4) {
				delay = 400;
			}

			progressTimer.schedule(progressTask, 0, delay);

			// 非hiwifi直接返回成功状态
			if (devType != 4) {
				// Other types have nothing to wait for, so environment setup succeeds right after
				// the timer starts.
				onSetupChanged(SetupStatus.SETUP_ENV_INITED);
			}
		}
	}

	@Override
	public void registerDev() {
		// A stream ID from an earlier call means registration already succeeded, so no new request
		// is sent.
		if (!TextUtils.isEmpty(streamId)) {
			onSetupChanged(SetupStatus.REGISTER_SUCCESS);
			return;
		}

		onSetupChanged(SetupStatus.REGISTER_ING);

		registerDevRunnable = new RegisterDevRunnable(dev);
		registerDevRunnable.setRegisterDevListener(new RegisterDevRunnable.RegisterDevListener() {
			@Override
			public void onRegisterDev(int code, String connectId) {
				// A connect ID with code 1 is a fresh registration. With code 31350 the camera is
				// registered elsewhere but usable, and the flag makes configDev reset it. Code
				// 31350 without a connect ID, or code 31354, is reported as no permission.
				if (!TextUtils.isEmpty(connectId) && (code == 31350 || code == 1)) {
					streamId = connectId;
					if (code == 31350) {
						// 当前摄像头已经注册(非此账号)
						// 需要用户权限
						registedNotpermission = true;
						onSetupChanged(SetupStatus.REGISTED);
					} else {
						onSetupChanged(SetupStatus.REGISTER_SUCCESS);
					}
				} else if (code == 31350 || code == 31354) {
					// 摄像头无权限(被他人劫持)
					onSetupChanged(SetupStatus.REGISTER_NOTPERMISSION);
				} else if (code == 400750) {
					// 已绑定了其他的账号
					onSetupChanged(SetupStatus.REGISTER_PERMISSION_DENIED);
				} else if (code == 300100) {
					// 摄像头无法连接
					SetupStatus status = SetupStatus.REGISTER_CONNECT_FAIL;
					// The error code is stored on the REGISTER_CONNECT_FAIL constant itself, so it
					// travels with that status to listeners.
					status.setErrorCode(code);
					onSetupChanged(status);
				} else {
					// 摄像头注册失败
					onSetupChanged(SetupStatus.REGISTER_FAIL);
				}
			}
		});
		registerDevRunnable.start();
	}

	@Override
	public void connectDev() {
		onSetupChanged(SetupStatus.CONNECT_DEV_ING);

		// Types 1, 3 and 4 need no phone-side connection and succeed at once. Any other type
		// besides 0 reports only CONNECT_DEV_ING.
		int devType = dev.getDevType();

		// 手动连接AP模式
		if (devType == 0 && conf.isManualAP()) {
			// 提示是否已经连接
			String WiFiSSID = wifiNetManager.getSSIDSub();
			// Manual AP: if the phone is not yet on the camera hotspot, this thread waits on this
			// object until notifyManualAPThread. connectDev must therefore not run on the thread
			// that will call notifyManualAPThread.
			String DevSSID = dev.getSSID();
			if (!WiFiSSID.equals(DevSSID)) {
				synchronized (this) {
					try {
						onSetupChanged(SetupStatus.CONNECT_DEV_MANUALAP_WAIT);
						// 主动线程wait().
						OSLog.i("SetupDev Thread wait()");
						wait();
						OSLog.i("SetupDev Thread wait().");
						// After being woken, progress is set back to 1.
						progress = 1;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			// 连接摄像头成功
			postDelayedStatus(SetupStatus.CONNECT_DEV_SUCCESS, 500l);
		}
		// 自动连接AP模式
		else if (devType == 0) {
			final String ssid = dev.getSSID();
			final String bssid = dev.getBSSID();
			final String pwd = dev.getDevPwd();
			final int wifiType = dev.getWifiType();

			// Automatic AP: the phone joins the camera hotspot itself, using the SSID, BSSID,
			// password and security type read from the device.
			devWifiRunnable = new WifiConnectRunnable(ssid, bssid, pwd, wifiType);
			devWifiRunnable.setOnWifiConnectListener(new WifiConnectRunnable.WifiConnectListener() {
				@Override
				public void onWifiConnected(final boolean connected) {
					// The listener may fire more than once; only the first result after
					// CONNECT_DEV_ING is reported.
					if (status == SetupStatus.CONNECT_DEV_SUCCESS || status == SetupStatus.CONNECT_DEV_FAIL) {
						OSLog.i("Ap重复调用");
						return;
					}

					String WiFiSSID = wifiNetManager.getSSID();

					// Success needs both a connection and a current SSID that contains the camera
					// SSID, so joining any other network counts as failure.
					if (connected && WiFiSSID.indexOf(ssid) >= 0) {
						OSLog.i("Ap连接成功");
						onSetupChanged(SetupStatus.CONNECT_DEV_SUCCESS);
					} else {
						OSLog.i("Ap连接失败");
						onSetupChanged(SetupStatus.CONNECT_DEV_FAIL);
					}
				}
			});
			devWifiRunnable.start();
		}
		// Scanqr,Smartconfig,Hiwifi模式配置
		else if (devType == 3 || devType == 4 || devType == 1) {
			// 直接显示成功
			onSetupChanged(SetupStatus.CONNECT_DEV_SUCCESS);
		}
	}

	@Override
	public void configDev() {
		onSetupChanged(SetupStatus.CONF_DEV_ING);

		// 配置摄像头
		String camdevID = dev.getDevID();

		String wifiSSID = conf.getSSID();
		String wifiAccount = conf.getWifiAccount();
		String wifiPwd = conf.getWifiPwd();
		String dhcpIP = conf.getDhcpIP();
		String dhcpNetmask = conf.getDhcpNetmask();
		String dhcpGateway = conf.getDhcpGateway();
		int wifiType = conf.getWifiType();

		// Connect type 1 marks a Baidu device, which gets the Baidu user ID and token. Other
		// devices get the app user ID and an empty token.
		final boolean isBaidu = dev.getConnectType() == 1;

		// Also sends the streamId from registerDev, the home WiFi credentials and the DHCP
		// settings. It asks for a reset when registration found the camera registered elsewhere.
		confDevRunable = new ConfigDevRunnable(context, camdevID);
		confDevRunable.setCamDev(dev)
				// 若是百度设备把百度ID赋值
				.setBaiduUID(isBaidu ? baiduUID : uid).setCamBindInfo(isBaidu ? baiduAccessToken : "", streamId).setCamWifiInfo(wifiSSID, wifiPwd, wifiAccount, wifiType)
				.setDHCP(dhcpIP, dhcpNetmask, dhcpGateway).setResetDev(registedNotpermission).setListener(new ConfigDevRunnable.OnConfigDevListener() {
					@Override
					public void onConfigDev(final ConfigDevRunnable.ConfigStatus status, final String info) {
						switch (status) {
						// 设备配置成功
						case SUCCESS:
							// Kept so checkDevOnline can upload it.
							devInfo = info;
							onSetupChanged(SetupStatus.CONF_DEV_SUCCESS);
							break;
						case CONNECT_TIMEOUT:
							// 连接超时
							onSetupChanged(SetupStatus.CONF_CONNECTDEV_FAIL);
							break;
						case PERMISSION_DENIED:
							// 已经绑定了其他的账号
							onSetupChanged(SetupStatus.CONF_PERMISSION_DENIED);
							break;
						default:
							// 设备配置失败
							onSetupChanged(SetupStatus.CONF_DEV_FAIL);
							break;
						}
					}
				}).start();
	}

	@Override
	public void resetWifiNetwork() {
		// Without init there is no network to restore, so nothing is reported.
		if (conf == null)
			return;

		onSetupChanged(SetupStatus.CONNECT_WIFI_ING);

		// 连接Wifi
		final String wifiSSID2CUR = wifiNetManager.getSSID();
		final String wifiPwd = conf.getWifiPwd();
		final String wifiSSID = conf.getSSID();
		final String wifiBSSID = conf.getBSSID();
		final String networkCapabilities = conf.getCapabilities();
		// Security type derived from the saved network's capability string.
		final int wifiType = CmsUtil.getWifiType(networkCapabilities);
		final int devType = dev.getDevType();
		// The current network counts as the camera hotspot when its SSID contains the device SSID.
		// If the phone is online on any other named network, no reconnect is started.
		final String devSSID = dev.getSSID();

		// 当前SSID是摄像头热点
		final boolean isDevSSID = !TextUtils.isEmpty(devSSID) && wifiSSID2CUR.contains(devSSID);
		// 已连接WiFi并且不是AP模式下已连接摄像头热点
		final boolean isAvailableWiFi = ErmuOpenSDK.newInstance().isConnected() && !TextUtils.isEmpty(wifiSSID2CUR) && !isDevSSID;
		// 删除摄像头热点的临时配置
		if (devType == 0) {
			// In AP mode the saved camera hotspot entry is deleted and a new scan is started
			// before any reconnect.
			wifiNetManager.deletedWifi(dev.getSSID());
			wifiNetManager.startScan();
		}

		// 已连接WiFi,并已是可用wifi
		if (isAvailableWiFi) {
			OSLog.i(devType == 0 ? "已检测WiFi: AP模式 WiFi已是可用状态." : "已检测WiFi: 非AP模式 WiFi已是可用状态.");
			onSetupChanged(SetupStatus.CONNECT_WIFI_SUCCESS);
		} else {
			// AP模型手动连接Wifi
			if (devType == 0 && conf.isManualAP()) {
				// Manual AP only adds a prompt status; the automatic reconnect below still runs.
				onSetupChanged(SetupStatus.CONNECT_WIFI_MANUALAP_WAIT);
			}

			wifiRunnable = new WifiConnectRunnable(wifiSSID, wifiBSSID, wifiPwd, wifiType);
			wifiRunnable.setOnWifiConnectListener(new WifiConnectRunnable.WifiConnectListener() {
				@Override
				public void onWifiConnected(final boolean connected) {
					// A stopped or finished status makes later callbacks no-ops, so repeated
					// callbacks report nothing more.
					if (status == SetupStatus.SETUP_STOPTED || status == SetupStatus.CONNECT_WIFI_SUCCESS || status == SetupStatus.CONNECT_WIFI_FAIL || status == SetupStatus.SETUP_SUCCESS
							|| status == SetupStatus.SETUP_FAIL) {
						OSLog.i("Wifi重复调用");
						return;
					}

					String WiFiSSID = wifiNetManager.getSSID();

					// Any non-empty SSID counts as success here, without comparing it to the saved
					// network.
					if (connected && !TextUtils.isEmpty(WiFiSSID)) {
						onSetupChanged(SetupStatus.CONNECT_WIFI_SUCCESS);
					} else {
						OSLog.i("提示Wifi连接失败");
						onSetupChanged(SetupStatus.CONNECT_WIFI_FAIL);
					}
				}
			});
			wifiRunnable.start();
		}
	}

	@Override
	public void checkDevOnline() {
		// 启动主动扫描
		wifiNetManager.startScan();

		// 上报设备信息
		if (!TextUtils.isEmpty(devInfo)) {
			// The upload runs on its own thread, and only after configDev succeeded with
			// information.
			new UploadDevInfoRunnable(dev, devInfo).start();
		}

		// 轮询检测摄像头在线
		if (checkDevOnLineRunnabe != null) {
			checkDevOnLineRunnabe.interrupt();
			checkDevOnLineRunnabe = null;
		}

		checkDevOnLineRunnabe = new CheckDevOnLineRunnable(dev);
		checkDevOnLineRunnabe.setOnDevOnLine(new CheckDevOnLineRunnable.DevOnLineListener() {
			@Override
			public void onDevOnLine(CamLive camLive) {
				// The CamLive is attached to the SETUP_SUCCESS constant before reporting. This
				// status also makes the progress timer show 100.
				SetupStatus setupStatus = SetupStatus.SETUP_SUCCESS;
				setupStatus.setCamLive(camLive);
				onSetupChanged(setupStatus);
			}

			@Override
			public void onTimeout() {
				// A timeout ends the setup as failed, which also stops the progress timer.
				onSetupChanged(SetupStatus.SETUP_FAIL);
			}
		});
		checkDevOnLineRunnabe.start();
	}

	@Override
	public void stop() {
		// Reporting stopped first means callbacks from the threads interrupted below are dropped
		// by onSetupChanged.
		onSetupChanged(SetupStatus.SETUP_STOPTED);
		if (registerDevRunnable != null) {
			registerDevRunnable.interrupt();
			registerDevRunnable = null;
		}

		if (devWifiRunnable != null) {
			devWifiRunnable.interrupt();
			devWifiRunnable = null;
		}

		if (hiWifiRunnable != null) {
			hiWifiRunnable.interrupt();
			hiWifiRunnable = null;
		}

		if (wifiRunnable != null) {
			wifiRunnable.interrupt();
			wifiRunnable = null;
		}

		if (confDevRunable != null) {
			confDevRunable.interrupt();
			confDevRunable = null;
		}

		if (checkDevOnLineRunnabe != null) {
			checkDevOnLineRunnabe.interrupt();
			checkDevOnLineRunnabe = null;
		}

		if (progressTask != null) {
			progressTask.cancel();
			progressTask = null;
		}

		if (progressTimer != null) {
			progressTimer.cancel();
			progressTimer = null;
		}
		// Restores the phone's WiFi after stopping. The reconnect still runs, but its statuses are
		// dropped because the setup is already stopped.
		resetWifiNetwork();
	}

	@Override
	public void stopProgress() {
		// Stops the progress timer only; the status and the workers are left as they are.
		if (progressTask != null) {
			progressTask.cancel();
			progressTask = null;
		}

		if (progressTimer != null) {
			progressTimer.cancel();
			progressTimer = null;
		}
	}

	@Override
	public void notifyManualAPThread() {
		OSLog.i("SetupDev Thread notify()");
		synchronized (this) {
			// Wakes the thread waiting in the manual AP branch of connectDev; a call made when no
			// thread is waiting has no effect.
			notify();
			OSLog.i("SetupDev Thread notify().");
		}
	}

	private void onUpdateProgress() {
		// Runs on the timer thread on each tick. Failure statuses cancel the timer and leave
		// progress at its current value.
		if (status == SetupStatus.REGISTER_NOTPERMISSION || status == SetupStatus.REGISTER_FAIL || status == SetupStatus.REGISTER_PERMISSION_DENIED
				|| status == SetupStatus.REGISTER_CONNECT_FAIL || status == SetupStatus.SETUP_ENV_HIWIFI_CONNEVCT_TIMEOUT) {
			// 摄像头注册失败
			progressTask.cancel();
			progressTimer.cancel();
		} else if (status == SetupStatus.CONNECT_DEV_FAIL) {
			// 连接摄像头失败
			progressTask.cancel();
			progressTimer.cancel();
		} else if (status == SetupStatus.CONF_DEV_FAIL) {
			// 摄像头配置失败
			progressTask.cancel();
			progressTimer.cancel();
		} else if (status == SetupStatus.CONF_CONNECTDEV_FAIL || status == SetupStatus.CONF_PERMISSION_DENIED) {
			progressTask.cancel();
			progressTimer.cancel();
		} else if (status == SetupStatus.CONNECT_WIFI_FAIL) {
			// 恢复网络失败
			progressTask.cancel();
			progressTimer.cancel();
		} else if (status == SetupStatus.SETUP_FAIL) {
			// 检测摄像头超时
			progressTask.cancel();
			progressTimer.cancel();
		} else {
			// SETUP_SUCCESS jumps to 100. Otherwise progress rises by one per tick, for example
			// from 98 to 99, and then stays at 99 until success. At 100 the timer keeps reporting
			// 100 until stopProgress or stop cancels it.
			if (status == SetupStatus.SETUP_SUCCESS) {
				// 直接设置进度100
				progress = 100;
			} else if (progress < 99) {
				// 否则进度递增,最大为99
				progress++;
			}

			super.onSetupProgress(progress);
		}
	}

}

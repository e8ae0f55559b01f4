package com.dalbedor.common;

/**
 * Task执行状态
 */
public enum TaskStatus {
	/**
	 * 等待
	 */
	PENDING,
	/**
	 * 正在运行
	 */
	RUNNING,
	/**
	 * 执行完成
	 */
	FINISHED,
}

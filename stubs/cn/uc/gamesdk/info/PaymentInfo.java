// Stand-in for the UC channel SDK (cn.uc.gamesdk), its sign-in and billing service: not the SDK.
package cn.uc.gamesdk.info;

public class PaymentInfo {
	private String transactionNumCP;
	private int serverId;
	private String roleId;
	private String roleName;
	private String grade;
	private float amount;

	public void setTransactionNumCP(String transactionNumCP) {
		this.transactionNumCP = transactionNumCP;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	@Override
	public String toString() {
		return "transactionNumCP=" + transactionNumCP + " amount=" + amount + " serverId=" + serverId
				+ " roleId=" + roleId + " roleName=" + roleName + " grade=" + grade;
	}
}

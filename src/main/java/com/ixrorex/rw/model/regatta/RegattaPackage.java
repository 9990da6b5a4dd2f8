package com.ixrorex.rw.model.regatta;

import com.ixrorex.rw.crewsplits.CapturedSplit;
import com.ixrorex.rw.crewsplits.MilestoneResultSet;
import com.ixrorex.rw.crewsplits.RaceSplits;
import com.ixrorex.rw.crewsplits.RacingCrewSplits;
import com.ixrorex.utils.datetime.DateTimeUtils;
import com.ixrorex.utils.datetime.castor.Time;

import java.text.ParseException;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;

import static org.eclipse.emf.ecore.EcorePackage.Literals.EBOOLEAN;
import static org.eclipse.emf.ecore.EcorePackage.Literals.EINT;
import static org.eclipse.emf.ecore.EcorePackage.Literals.ELONG;
import static org.eclipse.emf.ecore.EcorePackage.Literals.ESTRING;

/**
 * The regatta model, built in code: its classes (the crew splits included),
 * their features and the conversion of its data types for the XMI file.
 */
public class RegattaPackage extends EPackageImpl {
	public static final String eNS_URI = "http://www.ixrorex.com/rw/regatta";

	public static final RegattaPackage eINSTANCE = new RegattaPackage();

	public interface Literals {
		EAttribute RACE__RACE_STATUS = eINSTANCE.getRace_RaceStatus();
	}

	private RegattaPackage() {
		super(eNS_URI, new Factory());
		setName("regatta");
		setNsPrefix("regatta");
		setNsURI(eNS_URI);

		EClass regatta = eClass(Regatta.class), race = eClass(Race.class), stage = eClass(Stage.class),
				raceCourse = eClass(RaceCourse.class), timingMilestone = eClass(TimingMilestone.class),
				racingCrew = eClass(RacingCrew.class), results = eClass(Results.class),
				splitResult = eClass(SplitResult.class), dailySchedule = eClass(DailySchedule.class),
				timeSlot = eClass(TimeSlot.class), raceActivity = eClass(RaceActivity.class),
				breakActivity = eClass(BreakActivity.class), raceSplits = eClass(RaceSplits.class),
				racingCrewSplits = eClass(RacingCrewSplits.class),
				milestoneResultSet = eClass(MilestoneResultSet.class), capturedSplit = eClass(CapturedSplit.class);
		EDataType time = EcoreFactory.eINSTANCE.createEDataType();
		time.setName("Time");
		time.setInstanceClass(Time.class);
		getEClassifiers().add(time);
		EEnum version = eEnum(CapturedResultsVersion.class);

		attribute(regatta, "name", ESTRING);
		reference(regatta, "races", race, true, true);
		reference(regatta, "raceCourses", raceCourse, true, true);
		reference(regatta, "stages", stage, true, true);
		reference(regatta, "dailySchedules", dailySchedule, true, true);
		reference(regatta, "raceSplits", raceSplits, true, true);

		attribute(race, "name", ESTRING);
		attribute(race, "raceStatus", eEnum(RaceStatusType.class));
		reference(race, "stage", stage, false, false);
		reference(race, "raceCourse", raceCourse, false, false);
		EReference racingCrews = reference(race, "racingCrews", racingCrew, true, true);
		EReference crewRace = reference(racingCrew, "race", race, false, false);
		racingCrews.setEOpposite(crewRace);
		crewRace.setEOpposite(racingCrews);
		crewRace.setTransient(true);

		attribute(stage, "name", ESTRING);
		attribute(stage, "format", eEnum(StageFormatCategory.class));
		attribute(raceCourse, "name", ESTRING);
		reference(raceCourse, "timingMilestone", timingMilestone, true, true);
		attribute(timingMilestone, "name", ESTRING);
		attribute(timingMilestone, "splitApprovalFlow", eEnum(SplitApprovalFlow.class));
		attribute(timingMilestone, "expectedVersions", version).setUpperBound(-1);

		attribute(racingCrew, "name", ESTRING);
		attribute(racingCrew, "status", ESTRING).setDefaultValueLiteral("OK");
		reference(racingCrew, "results", results, false, true);
		reference(results, "splitResult", splitResult, true, true);
		reference(splitResult, "timingMilestone", timingMilestone, false, false);
		attribute(splitResult, "time", ELONG);

		attribute(dailySchedule, "name", ESTRING);
		reference(dailySchedule, "timeSlots", timeSlot, true, true);
		timeSlot.setAbstract(true);
		attribute(timeSlot, "startTime", time);
		attribute(timeSlot, "duration", time);
		attribute(timeSlot, "fixedStartTime", EBOOLEAN);
		raceActivity.getESuperTypes().add(timeSlot);
		reference(raceActivity, "race", race, false, false);
		attribute(raceActivity, "bowNumberGap", EINT);
		breakActivity.getESuperTypes().add(timeSlot);
		attribute(breakActivity, "name", ESTRING);

		reference(raceSplits, "race", race, false, false);
		reference(raceSplits, "racingCrewSplits", racingCrewSplits, true, true);
		reference(racingCrewSplits, "racingCrew", racingCrew, false, false);
		reference(racingCrewSplits, "milestoneResultSet", milestoneResultSet, true, true);
		reference(milestoneResultSet, "timingMilestone", timingMilestone, false, false);
		reference(milestoneResultSet, "capturedSplit", capturedSplit, true, true);
		attribute(milestoneResultSet, "selectedSplitResultVersion", version).setUnsettable(true);
		attribute(capturedSplit, "version", version);
		reference(capturedSplit, "splitResult", splitResult, false, true);
	}

	public EClass getEClass(Class<?> javaClass) {
		return (EClass) getEClassifier(javaClass.getSimpleName());
	}

	public EAttribute getRace_RaceStatus() {
		return getAttribute(Race.class, "raceStatus");
	}

	public EAttribute getBreakActivity_Name() {
		return getAttribute(BreakActivity.class, "name");
	}

	public EAttribute getTimeSlot_Duration() {
		return getAttribute(TimeSlot.class, "duration");
	}

	public EAttribute getTimeSlot_StartTime() {
		return getAttribute(TimeSlot.class, "startTime");
	}

	public EAttribute getTimeSlot_FixedStartTime() {
		return getAttribute(TimeSlot.class, "fixedStartTime");
	}

	public EAttribute getRaceActivity_BowNumberGap() {
		return getAttribute(RaceActivity.class, "bowNumberGap");
	}

	public EAttribute getSplitResult_Time() {
		return getAttribute(SplitResult.class, "time");
	}

	private EAttribute getAttribute(Class<?> javaClass, String name) {
		return (EAttribute) getEClass(javaClass).getEStructuralFeature(name);
	}

	private EClass eClass(Class<?> javaClass) {
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(javaClass.getSimpleName());
		eClass.setInstanceClass(javaClass);
		getEClassifiers().add(eClass);
		return eClass;
	}

	private EEnum eEnum(Class<? extends ModelEnum> enumClass) {
		EEnum eEnum = EcoreFactory.eINSTANCE.createEEnum();
		eEnum.setName(enumClass.getSimpleName());
		eEnum.setInstanceClass(enumClass);

		for (ModelEnum constant : enumClass.getEnumConstants()) {
			EEnumLiteral literal = EcoreFactory.eINSTANCE.createEEnumLiteral();
			literal.setName(constant.getName());
			literal.setLiteral(constant.getLiteral());
			literal.setValue(constant.getValue());
			literal.setInstance(constant);
			eEnum.getELiterals().add(literal);
		}
		getEClassifiers().add(eEnum);
		return eEnum;
	}

	private EAttribute attribute(EClass owner, String name, EClassifier type) {
		EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
		attribute.setName(name);
		attribute.setEType(type);
		owner.getEStructuralFeatures().add(attribute);
		return attribute;
	}

	private EReference reference(EClass owner, String name, EClass type, boolean many, boolean containment) {
		EReference reference = EcoreFactory.eINSTANCE.createEReference();
		reference.setName(name);
		reference.setEType(type);
		reference.setUpperBound(many ? -1 : 1);
		reference.setContainment(containment);
		owner.getEStructuralFeatures().add(reference);
		return reference;
	}

	/**
	 * Creates the model's objects from their Java classes, and reads and
	 * writes its enumerations and times in the XMI file.
	 */
	private static class Factory extends EFactoryImpl {

		@Override
		public EObject create(EClass eClass) {
			try {
				return (EObject) eClass.getInstanceClass().getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException(e);
			}
		}

		@Override
		public Object createFromString(EDataType eDataType, String value) {
			if (eDataType instanceof EEnum) {
				return ((EEnum) eDataType).getEEnumLiteralByLiteral(value).getInstance();
			}
			if (eDataType.getInstanceClass() == Time.class) {
				try {
					return Time.parseTime(value);
				} catch (ParseException e) {
					throw new IllegalArgumentException(e);
				}
			}
			return super.createFromString(eDataType, value);
		}

		@Override
		public String convertToString(EDataType eDataType, Object value) {
			if (value instanceof Time) {
				return DateTimeUtils.formatTimeHHMMSSHH(((Time) value).toLong());
			}
			return super.convertToString(eDataType, value);
		}
	}
}
